/*
 * Mutable pair of a tab title and its page fragment. Both are null until their setters run, so set
 * both before a pager reads them.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import androidx.fragment.app.Fragment;

/**
 * One pager tab: its title and its page fragment.
 */
public class ForumViewPagerModel {
    private String title;
    private Fragment fragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
