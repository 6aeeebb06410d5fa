package garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.User_Favorite.Model.UserFavoriteViewPagerModel;

/**
 * Favourites pages: page i is model i's fragment under its title. Every page gets the model list,
 * from which it reads its own type.
 */
public class Adapter_UserFavoriteTab extends FragmentPagerAdapter {
    private final List<UserFavoriteViewPagerModel> models;

    public Adapter_UserFavoriteTab(FragmentManager fm, List<UserFavoriteViewPagerModel> models) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.models = models;
        for (UserFavoriteViewPagerModel model : models) model.getFragment().getList(models);
    }

    @Override
    public Fragment getItem(int position) {
        return models.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return models.get(position).getTitle();
    }
}
