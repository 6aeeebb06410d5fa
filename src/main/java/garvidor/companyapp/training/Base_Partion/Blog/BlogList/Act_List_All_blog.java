/*
 * Lists all blog posts on top of BaseListActivity. The base class's load hook asks
 * BlogListPresenter for the posts, and the presenter answers through the TView methods. Response
 * wraps the posts in a new Adapter_blog and passes it to showList with a flag for an empty list.
 * Server failure and error both show the retry panel, each with its own message. SetLogOut serves
 * as the unauthorized callback.
 */
package garvidor.companyapp.training.Base_Partion.Blog.BlogList;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import garvidor.companyapp.training.Base_Partion.Blog.Adapter.Adapter_blog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Component.BaseListActivity;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;

/**
 * List of all blog posts; a card opens Act_BlogSingle (Adapter_blog).
 */
public class Act_List_All_blog extends BaseListActivity implements TView<Ser_Blogs> {

    private BlogListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_blog_list(this);
        // Built after injection, with this activity as both the list view and the unauthorized
        // view.
        presenter = new BlogListPresenter(retrofitApi, this, this);
        titleText.setText(R.string.blogs);
        recyclerView.setLayoutManager(new LinearLayoutManager(contInst));
        initi_list();
    }

    @Override
    protected void load() {
        presenter.Get_List();
    }

    @Override
    public void Response(Ser_Blogs ser_blogs) {
        Adapter_blog adapter = new Adapter_blog(contInst);
        // A new adapter for each answer replaces the previous one, so a retry shows only the
        // newest posts and never appends to old ones.
        adapter.setData(ser_blogs.getData());
        showList(adapter, ser_blogs.getData().isEmpty());
    }

    @Override
    public void onServerFailure(Ser_Blogs ser_blogs) {
        showRetry(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        showRetry(R.string.errorserver);
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // Sends the logout and then calls Responce_logout(null) right away, without waiting for
        // the server's answer, before closing the screen.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        Responce_logout(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter drop its pending requests before the activity goes away.
        presenter.onDestroy();
        super.onDestroy();
    }
}
