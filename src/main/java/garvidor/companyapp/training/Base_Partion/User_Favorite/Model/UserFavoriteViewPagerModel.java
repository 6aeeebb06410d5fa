/*
 * Plain holder for one favourites tab; the pager adapter reads the title and fragment, and the
 * fragment reads its type from here.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Model;

import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;

/**
 * One favourites tab: title shown, favourite type and uuid sent to the server, and its page.
 */
public class UserFavoriteViewPagerModel {
    private String title;
    private String type;
    private String f_uuid;
    /**
     * The fragment instance doubles as the key: Frg_User_Favorite finds its own type by comparing
     * itself with this field by identity.
     */
    private Frg_User_Favorite fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getF_uuid() {
        return f_uuid;
    }

    public void setF_uuid(String f_uuid) {
        this.f_uuid = f_uuid;
    }

    public Frg_User_Favorite getFragment() {
        return fragment;
    }

    public void setFragment(Frg_User_Favorite fragment) {
        this.fragment = fragment;
    }
}
