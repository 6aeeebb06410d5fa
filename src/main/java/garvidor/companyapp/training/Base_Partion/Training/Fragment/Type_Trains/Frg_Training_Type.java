/*
 * Lists a product's courses page by page and filters each page on the device by tab. The tab and
 * product uuid come from the arguments that set_tab writes. onCreateView then builds the
 * presenter, binds the adapter to the shared list and requests page 1. Response fills that list
 * and sets more, which the endless-scroll listener checks before it requests page + 1.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.LogoutFragment;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * One tab of the percent training screen: the training's courses, page by page, filtered by the
 * tab its host gives it (0 completed, 1 not completed yet, 2 all).
 */
public class Frg_Training_Type extends LogoutFragment implements Frg_TrainingTypeView {
    public RetrofitApiInterface retrofitApi;
    public RecyclerView recyclerView;
    public TextView emptyView;
    private Frg_TrainingTypePresenter presenter;
    private Adapter_Courses adapter;
    /**
     * Shared with the adapter by reference, so rows added here appear after notifyDataSetChanged;
     * it is kept across pages and cleared only when page 1 answers.
     */
    private final List<Obj_Data> list = new ArrayList<>();
    private String productUuid;
    private int tab;
    private int page = 1;
    /**
     * True only after a page came back full; until the first answer it is false, so scrolling
     * cannot ask for page 2 early.
     */
    private boolean more = false;

    /**
     * Called by the host before the tab is shown; kept in the arguments so a restored tab knows it.
     */
    public void set_tab(String productUuid, int tab) {
        Bundle args = new Bundle();
        args.putString("product_uuid", productUuid);
        args.putInt("tab", tab);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
        if (getArguments() != null) {
            productUuid = getArguments().getString("product_uuid");
            tab = getArguments().getInt("tab");
        }
        // sharedPreference is inherited rather than declared here; load and SetLogOut read the
        // token and uuid from it, so it must be set before load(1).
        sharedPreference = new ClsSharedPreference(requireContext());
        ((Global) requireContext().getApplicationContext()).getGitHubComponent().inject_training_type(this);
        presenter = new Frg_TrainingTypePresenter(retrofitApi, this, requireContext(), this);

        adapter = new Adapter_Courses(requireActivity(), null);
        adapter.setData(list, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's own currentPage is ignored; the next page is derived from the
                // page field, which load sets.
                if (more) load(page + 1);
            }
        });
        load(1);
        return view;
    }

    private void load(int page) {
        if (Global.NetworkConnection(requireContext())) {
            // The page is recorded only when a request is actually sent, so offline nothing
            // changes and Response's page check matches the last request.
            this.page = page;
            presenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), productUuid, page, 2, 0);
        }
    }

    @Override
    public void showWait() {
    }

    @Override
    public void removeWait() {
    }

    @Override
    public void Response(Ser_Products_Single response) {
        if (page == 1) list.clear();
        List<Obj_Data> data = response.getData().getList();
        for (Obj_Data item : data) {
            // Tab 2 keeps every item; otherwise an item is kept when "is tab 0" equals "is
            // complete". Example: percent 100 passes on tab 0 (true == true) and is dropped on tab
            // 1 (false == true); percent 40 is the reverse.
            if (tab == 2 || (tab == 0) == (item.getPercent() == 100)) list.add(item);
        }
        // Counts raw rows before filtering: with perPage 10, ten returned rows mean another page
        // may exist even if the filter kept none, while seven mean the last page.
        more = data.size() == response.getData().getMeta().getPerPage();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // Logout is fired and the screen moves to the splash at once, without waiting for the
        // logout answer.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId(requireContext()), Global.getMacAddr(), 0);
        goToSplash();
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }
}
