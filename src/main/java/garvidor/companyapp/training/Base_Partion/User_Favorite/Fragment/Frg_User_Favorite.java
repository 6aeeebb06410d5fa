/*
 * Lists one favourite type, with a single request per created view, appending the results to a
 * list the adapter shares. The type comes from the model list that the pager adapter hands over
 * through getList, matched by this instance, or else from saved state. Answers are routed by code:
 * rows on 200, the host's logout on 401, its server-failure handler otherwise, and its failure
 * handler on a network error.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Model.UserFavoriteViewPagerModel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

/**
 * One favourites tab: the user's favourites of this tab's type, listed by the user-product list
 * request with the type as its kind. A card opens the product's training screen.
 */
public class Frg_User_Favorite extends Fragment {
    public RetrofitApiInterface retrofitApi;
    public RecyclerView recyclerView;
    public TextView emptyView;
    private List<UserFavoriteViewPagerModel> models = new ArrayList<>();
    private final List<Obj_Data> list = new ArrayList<>();
    private Adapter_All_Train adapter;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private String type;

    /**
     * Called from Adapter_UserFavoriteTab's constructor on each model's fragment, before any page
     * view exists.
     */
    public void getList(List<UserFavoriteViewPagerModel> models) {
        this.models = models;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
        ((Global) requireContext().getApplicationContext()).getGitHubComponent().inject_user_favorite_course(this);
        ClsSharedPreference sharedPreference = new ClsSharedPreference(requireContext());
        adapter = new Adapter_All_Train(requireContext(), "main", sharedPreference.get_Percent_Active());
        adapter.setData(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);

        // A recreated fragment has an empty models list, so its type comes back from saved state;
        // the null check keeps a type this instance already had.
        if (savedInstanceState != null && type == null) type = savedInstanceState.getString("type");
        for (UserFavoriteViewPagerModel model : models) {
            // Identity match: only the model holding this very instance sets the type, and it wins
            // over the saved value; with no match and no saved state, type stays null.
            if (model.getFragment() == this) type = model.getType();
        }
        // The request runs on the IO scheduler and its answer is delivered on the main thread,
        // where the views are touched.
        retrofitApi.get_mytraining_list(sharedPreference.get_uuid(), sharedPreference.get_api_token(), type, 0, 1, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so that onDestroyView can cancel a request still running when
                        // the view goes away.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        // The host activity must implement DefaultStaticMethodsView; the cast runs
                        // on every answer, before the code is checked.
                        DefaultStaticMethodsView host = (DefaultStaticMethodsView) requireActivity();
                        if (response.code() == 200 && response.body() != null) {
                            // A null data field adds nothing but still refreshes the empty view.
                            if (response.body().getData() != null) list.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (response.code() == 401) {
                            host.SetLogOut(requireActivity());
                        } else {
                            host.onServerFailure(requireActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((DefaultStaticMethodsView) requireActivity()).onFailure(requireActivity());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated instance can restore a type it cannot find in an empty models
        // list.
        outState.putString("type", type);
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable for the next onCreateView on the
        // same instance.
        disposable.clear();
        // The pager can keep this instance after its view is gone, and onCreateView only appends,
        // so without this a new view would show every row twice.
        list.clear();
        super.onDestroyView();
    }
}
