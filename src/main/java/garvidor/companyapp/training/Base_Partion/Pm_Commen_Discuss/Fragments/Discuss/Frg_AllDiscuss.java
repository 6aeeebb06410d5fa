/*
 * Loads pages through initi_list for the first page and the scroll listener for each later one.
 * Every Response lands in listinfo, the same list the adapter shows. Likes run one at a time:
 * OnclickLike stores the tapped row, vote_pending blocks new taps until a vote callback arrives,
 * and submit_vote patches that item in place. Subclasses change what is loaded by overriding
 * inject and publicpriv.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Comment;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.LogoutFragment;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * All discussions, page by page through DiscussPresenter (get_question with visibility "all" and
 * the page in the "type" slot), with likes. Frg_MyDiscuss shows the user's own (publicpriv 1).
 */
public class Frg_AllDiscuss extends LogoutFragment implements DiscussView, Adapter_Comment.OnclickListener {
    public RetrofitApiInterface retrofitApi;
    protected DiscussPresenter presenter;
    private Adapter_Comment adapter;
    /**
     * The adapter holds this same list, so every change here is followed by a notify call.
     */
    private final List<Obj_Message> listinfo = new ArrayList<>();
    private int current_paging = 1;
    /**
     * True only after a full page arrived; it is cleared before each next request, so further
     * scroll callbacks cannot ask for the same page twice.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * likePosition, likeText and likeLoading record the tapped row for the like callbacks, which
     * receive no row of their own.
     */
    private int likePosition;
    /**
     * Blocks new like taps while a vote request runs; every vote callback clears it, and so does
     * onDestroyView.
     */
    private boolean vote_pending = false;
    private TextView likeText;
    private AVLoadingIndicatorView likeLoading;
    public RecyclerView recyclerView;
    public TextView noItemText;
    public View loadingLayout, retryText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discuss, container, false);
        recyclerView = v.findViewById(R.id.rvList);
        noItemText = v.findViewById(R.id.tvNoitem);
        loadingLayout = v.findViewById(R.id.rlLoading);
        retryText = v.findViewById(R.id.tvRetry);
        retryText.setOnClickListener(view -> initi_list());
        // sharedPreference is inherited from LogoutFragment and is filled here before any request
        // reads it.
        sharedPreference = new ClsSharedPreference(requireContext());
        // inject comes before the presenter, which receives retrofitApi when it is built;
        // subclasses can override inject.
        inject();
        presenter = new DiscussPresenter(retrofitApi, this, requireContext(), this);
        adapter = new Adapter_Comment(requireContext(), Adapter_Comment.Type.list);
        adapter.setData(listinfo);
        adapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Example: page 1 came back full, so the flag is true. The next scroll callback
                // clears it, moves to page 2 and loads; the flag returns only if page 2 is full
                // too.
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    load();
                }
            }
        });
        initi_list();
        return v;
    }

    protected void inject() {
        ((Global) requireContext().getApplicationContext()).getGitHubComponent().inject_question(this);
    }

    /** 0: every discussion; Frg_MyDiscuss gives 1, the user's own. */
    protected int publicpriv() {
        return 0;
    }

    public void initi_list() {
        retryText.setVisibility(View.GONE);
        if (Global.NetworkConnection(requireContext())) {
            // Restarting at page 1 makes Response clear the list instead of appending to it.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            load();
        } else {
            Toast.makeText(requireContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
            // Offline, nothing is loaded, and the retry text is the way back in.
            retryText.setVisibility(View.VISIBLE);
        }
    }

    private void load() {
        // publicpriv() goes last, so a subclass changes the list through that value alone.
        presenter.Get_Discuss(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "", "", "", "", 0, 0, "", current_paging, publicpriv());
    }

    /** The profile's search: a query goes through get_discuss_search, an empty one brings the list back. */
    public void search(String query) {
        // An empty query restores the paged list from page 1 instead of sending an empty search.
        if (query.isEmpty()) initi_list();
        else presenter.Get_Search_list(sharedPreference.get_api_token(), query, "", "", "", 1, 10);
    }

    @Override
    public void showWait() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message response) {
        // Page 1 replaces the list; any later page appends to it.
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // More pages are assumed only when this page was full. With perPage 10, 10 items set the
        // flag and 7 items clear it; a missing meta also clears it.
        mHaveMoreDataToLoad = response.getMeta() != null && response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(requireContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // After a failure the flag stays false, so scrolling does not retry. The retry text calls
        // initi_list, which starts again from page 1 even when page 3 failed.
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(requireContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitserch() {
        showWait();
    }

    @Override
    public void removeWaitserch() {
        removeWait();
    }

    @Override
    public void Responseserch(Ser_Message response) {
        // Setting page 1 first makes Response replace the list with the search results.
        current_paging = 1;
        Response(response);
        mHaveMoreDataToLoad = false; // the search shows its first page only
    }

    @Override
    public void onServerFailureserch(Ser_Message response) {
        onServerFailure(response);
    }

    @Override
    public void onFailureserch(String appErrorMessage) {
        onFailure(appErrorMessage);
    }

    @Override
    public void OnclickLike(int position, List<Obj_Message> list, TextView likeView, AVLoadingIndicatorView loading) {
        // A tap made while a vote runs is dropped.
        if (vote_pending) return;
        likePosition = position;
        likeText = likeView;
        likeLoading = loading;
        // Offline, the row is still recorded, but no request starts and vote_pending stays false.
        if (Global.NetworkConnection(requireContext())) {
            vote_pending = true;
            presenter.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 2, list.get(position).getUuid(), 1, 0);
        } else
            Toast.makeText(requireContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitLike() {
        likeText.setVisibility(View.INVISIBLE);
        likeLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitLike() {
        likeText.setVisibility(View.VISIBLE);
        likeLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void submit_vote(Ser_Vote response) {
        vote_pending = false;
        // The list may have changed while the vote ran, for example a refresh that left 3 items
        // while likePosition is 5; the result is then dropped.
        if (likePosition < 0 || likePosition >= listinfo.size()) return;
        listinfo.get(likePosition).setVote_status(response.getVote());
        listinfo.get(likePosition).setLikes_count(response.getLikes_count());
        // notifyItemChanged rebinds that one row, where the adapter redraws the count and color
        // and hides the spinner.
        adapter.notifyItemChanged(likePosition);
    }

    @Override
    public void onServerFailureLike(Ser_Vote response) {
        vote_pending = false;
        Toast.makeText(requireContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureLike(String appErrorMessage) {
        vote_pending = false;
        Toast.makeText(requireContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dislikes show no waiting state, and their results below go through the like handlers.
     */
    @Override
    public void showWait_dislike() {
    }

    @Override
    public void removeWait_dislike() {
    }

    @Override
    public void submit_dislike(Ser_Vote response) {
        submit_vote(response);
    }

    @Override
    public void onServerFailure_dislike(Ser_Vote response) {
        onServerFailureLike(response);
    }

    @Override
    public void onFailure_dislike(String appErrorMessage) {
        onFailureLike(appErrorMessage);
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        // The presenter is told first. vote_pending is then reset because the fragment's fields
        // outlive the view, so a recreated view starts unblocked.
        vote_pending = false;
        super.onDestroyView();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(requireContext()), Global.getMacAddr(), 0);
        // The logout request is sent before leaving for the splash screen.
        goToSplash();
    }
}
