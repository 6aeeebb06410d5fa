/*
 * Presenter for the blog list. Get_List builds one Get_Blogs call and hands it to the inherited
 * request, with the list view and the unauthorized view given to the base class.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.TViewPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Loads the blog posts (Get_Blogs) and performs logout.
 */
public class BlogListPresenter extends TViewPresenter {

    public BlogListPresenter(RetrofitApiInterface retrofitApiInterface, TView<Ser_Blogs> tView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, tView, unauthorizedView);
    }

    public void Get_List() {
        // Only this single call is made; the presenter never asks for further pages.
        request(retrofitApiInterface.Get_Blogs(0, 33));
    }
}
