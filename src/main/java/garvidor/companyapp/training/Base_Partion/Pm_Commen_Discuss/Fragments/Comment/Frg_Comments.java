/*
 * Shows a paged list of comments for the product named in the host activity's intent, lets the
 * user like a comment, and handles forced logout. onCreateView binds the views, receives
 * retrofitApiInterface through injection and builds the presenter. It then calls create_adapter
 * and initi_list, which loads page 1 and installs an endless-scroll listener that asks for more
 * pages while the last page came back full. The presenter calls back showWait/removeWait,
 * Get_List_Comments and the failure methods. Likes go through OnclickLike, which allows one vote
 * in flight and updates that row in submit_vote. Any 401 reaches SetLogOut, which sends a logout
 * request, clears the stored login and restarts at Splash.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_Comments extends Fragment implements CommentsView, Adapter_Comment.OnclickListener, UnauthorizedView {
    /**
     * 1-based number of the last page asked for; showWait and Get_List_Comments treat 1 as a fresh
     * load that replaces the list and shows the full-screen loader.
     */
    private int current_paging = 1;
    /**
     * Public so inject_list_comments can set it before the presenter is built.
     */
    public RetrofitApiInterface retrofitApiInterface;
    private CommentsPresenter commentsPresenter;
    private ClsSharedPreference sharedPreference;
    private FragmentActivity contInst;
    /**
     * True when the last page came back full. It also decides whether Get_List_Comments attaches
     * the adapter or only notifies it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private String product_uuid;
    private LinearLayoutManager mLayoutManager;
    private Adapter_Comment adapter;
    /**
     * Rows on screen. OnclickLike swaps in the list the adapter passes, so the vote index points
     * into the same list.
     */
    private List<Obj_Message> listinfo;
    public RecyclerView recyclerView;
    private AVLoadingIndicatorView pb_like;
    public RelativeLayout noWifiLayout, mainLayout, loadingLayout, retryLayout;
    public ProgressView loadingProgress;
    public TextView noItemText, titleText;
    public View addConversationView;
    private TextView iv_like;
    /**
     * Index of the row whose vote is in flight, set by OnclickLike.
     */
    private int position;
    private boolean vote_pending = false;
    private boolean first_loading = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.activity_list, container, false);
         _bindViews(v);
        contInst = getActivity();
        Context mContext=Global.safeContext(contInst);


        sharedPreference = new ClsSharedPreference(mContext);

        ((Global) mContext.getApplicationContext()).getGitHubComponent().inject_list_comments(this);
        // Created after injection so retrofitApiInterface is already set; the fragment serves as
        // both CommentsView and UnauthorizedView.
        commentsPresenter = new CommentsPresenter(retrofitApiInterface, this, mContext,this);

        // Stays 0 when there is no intent or no extra, which leaves the add-conversation view as
        // the layout defines it. The same case leaves product_uuid null.
        int comment_status = 0;
        if (contInst != null && contInst.getIntent() != null) {
            product_uuid = contInst.getIntent().getStringExtra("product_uuid");
            comment_status = contInst.getIntent().getIntExtra("comment_able", 0);
        }

        titleText.setText(R.string.user_comment);
        // Must come before initi_list, which needs mLayoutManager for the scroll listener, and
        // before any response, since Get_List_Comments uses listinfo and adapter.
        create_adapter();

        initi_list();

        if (comment_status == 1)
            addConversationView.setVisibility(View.VISIBLE);

        return v;
    }


    @Override
    public void Get_List_Comments(Ser_Message comments) {
        // The max upload size from the list response is stored on every page.
        sharedPreference.set_max_size_upload(comments.getMax_upload_size());
        // A fresh load clears old rows so a reload or retry does not append duplicates.
        if (current_paging == 1) {
            if (listinfo.size() > 0)
                listinfo.clear();
        }
        listinfo.addAll(comments.getData());
        adapter.setData(listinfo);
        adapter.setListener(this);

        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_comment);
        } else {
            noItemText.setVisibility(View.GONE);
        }

        // After initi_list resets the flag, page 1 attaches the adapter; later pages only notify
        // it.
        if (!mHaveMoreDataToLoad) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Example with perPage 10: page 1 returns 10 rows, so the flag turns true; page 2 returns
        // 4, so the list holds 14 and no page 3 is requested. A last page that is exactly full
        // causes one more request, which comes back empty.
        if (comments.getData().size() == comments.getMeta().getPerPage())
            mHaveMoreDataToLoad = true;
        else
            mHaveMoreDataToLoad = false;
    }

    @Override
    public void submit_vote(Ser_Vote vote) {
        // position is the index stored by OnclickLike; only one vote is in flight at a time, so
        // it is the row whose vote returned.
        vote_pending = false;
        // The server's vote status and like count overwrite the row's values.
        listinfo.get(position).setVote_status(vote.getVote());
        listinfo.get(position).setLikes_count(vote.getLikes_count());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void OnclickLike(int position_i, List<Obj_Message> listInfo_i, TextView iv_like_i, AVLoadingIndicatorView pb_like_i) {
        // Taps made while a vote is pending are ignored without feedback.
        if (vote_pending) return;
        iv_like = iv_like_i;
        pb_like = pb_like_i;
        position = position_i;
        listinfo = listInfo_i;

        if (Global.NetworkConnection(contInst)) {
            vote_pending = true;
            // The status 2, vote 1 and trailing 0 are fixed here; the row index stays in the
            // position field and is not sent.
            commentsPresenter.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 2, listInfo_i.get(position_i).getUuid(), 1, 0);
        } else {
            // When offline, vote_pending stays false, so the user can tap again later.
            Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    public void initi_list() {
        // Does nothing until the views, presenter and preferences exist.
        if (recyclerView != null && commentsPresenter != null && sharedPreference != null) {

            if (Global.NetworkConnection(Global.safeContext(contInst))) {
                // Resetting to page 1 with no more data makes the response replace the list and
                // attach the adapter.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                first_loading = true;
                commentsPresenter.Get_comments_list(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, "", "", 1, 0, "", 1, 0);
                recyclerView.clearOnScrollListeners(); // one pager per load, or old ones load pages again
                recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        // The counter advances on every scroll callback, but a request goes out
                        // only while the last page was full.
                        current_paging += 1;
                        if (mHaveMoreDataToLoad) {
                            commentsPresenter.Get_comments_list(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, "", "", 1, 0, "", current_paging, 0);
                        }
                    }
                });
            } else {
                // No request is made. The try-connection button calls initi_list again.
                if (noWifiLayout != null) {
                    noWifiLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void removeWaitLike() {
        // Acts on the widgets stored by the most recent OnclickLike.
        iv_like.setVisibility(View.VISIBLE);
        pb_like.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWaitLike() {
        iv_like.setVisibility(View.INVISIBLE);
        pb_like.setVisibility(View.VISIBLE);
    }

    public void create_adapter() {
        // listinfo starts empty and is filled by Get_List_Comments; the adapter is attached only
        // once the first page arrives.
        adapter = new Adapter_Comment(contInst, Adapter_Comment.Type.list);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void set_product_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    public int dpToPx(int dp) {
        // Uses the logical density scale of the density bucket. With density 2.0, 10 dp gives
        // 20 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public void tv_add_conversation() {
        // Forwards the current product_uuid, which may be null, and type_product 1 to
        // Act_SelectType.
        Intent it = new Intent(contInst, Act_SelectType.class);
        it.putExtra("product_uuid", product_uuid);
        it.putExtra("type_product", 1);
        contInst.startActivity(it);
    }


    public void clicktvAll_tryconnection() {
        initi_list();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The request is sent before logoutUser so the stored uuid and token can still be read for
        // it.
        commentsPresenter.Logout(sharedPreference.get_uuid(),sharedPreference.get_api_token(), Global.getDeviceId(contInst),Global.getMacAddr(),0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to
        // the comment list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    private void _bindViews(View v){
        recyclerView = v.findViewById(R.id.rvList);
        noWifiLayout = v.findViewById(R.id.rlNoWifi);
        mainLayout = v.findViewById(R.id.rlMain);
        loadingLayout = v.findViewById(R.id.rlLoading);
        noItemText = v.findViewById(R.id.tvNoitem);
        loadingProgress = v.findViewById(R.id.pv_loadingbt);
        retryLayout = v.findViewById(R.id.rlRetry);
        addConversationView = v.findViewById(R.id.cl_add_conversation);
        titleText = v.findViewById(R.id.tv_title);

        // The action codes must match the switch in CommentClickListener.
        v.findViewById(R.id.tvAll_tryconnection).setOnClickListener(new CommentClickListener(this,0));
        v.findViewById(R.id.tvRetry).setOnClickListener(new CommentClickListener(this, 1));
        v.findViewById(R.id.tv_add_conversation).setOnClickListener(new CommentClickListener(this,2));
        v.findViewById(R.id.iv_back).setOnClickListener(new CommentClickListener(this,3));

    }

    /**
     * The View argument is not used; try-connection and retry both reload from page 1.
     */
    void handleTryConnectionClick(View view) {
        clicktvAll_tryconnection();
    }

    void handleRetryClick(View view) {
        clicktvAll_tryconnection();
    }

    void handleAddConversationClick(View view) {
        tv_add_conversation();
    }

    void handleBackClick(View view) {
        contInst.finish();
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // Page 1 hides the list behind the full-screen loader; later pages keep the list visible
        // and show only the small progress view.
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // A failed load of any page shows the retry layout, and retry reloads from page 1.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureLike(String appErrorMessage) {
        // Clearing the flag lets the next tap send a new vote; the server-failure path below does
        // the same.
        vote_pending = false;
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureLike(Ser_Vote response) {
        vote_pending = false;
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Cancels the presenter's requests so no callback touches the views after they are
        // destroyed; vote_pending is reset for the next view.
        if (commentsPresenter != null)
            commentsPresenter.onDestroy();
        vote_pending = false;
        super.onDestroyView();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        // Success, failure and server failure of the logout request all clear the login, open
        // Splash in a cleared task and show the same toast.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }
}
