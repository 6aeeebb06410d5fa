/*
 * Fills a three-column grid with the products of one category. onCreate reads the extras, sets the
 * title, builds an Adapter_All_Train over the shared listinfo list and calls getList. getList
 * replaces the list's contents with each successful answer and notifies the adapter. show keeps
 * exactly one of the four status panels visible, and onDestroy disposes any pending request.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The products of the category product_uuid (get_files, as the home rows load them). A tap opens
 * the course the way Adapter_All_Train does; with is_supporter_action it opens Act_Supporter for
 * that product instead.
 */
public class Act_Category_Single extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Owned by this activity and given to the adapter once. getList edits it in place, so the
     * adapter always reads the same list.
     */
    private final List<Obj_Data> listinfo = new ArrayList<>();
    private ClsSharedPreference sharedPreference;
    private Adapter_All_Train adapter;
    private View rlLoading, rlNoWifi, rlRetry, rlMain;
    private RecyclerView rvList;
    private TextView tvNoitem, tvTitle;
    private String product_uuid;
    private boolean isSupporter;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_Trainlist(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        isSupporter = getIntent().getBooleanExtra("is_supporter_action", false);
        String title = getIntent().getStringExtra("title");
        // Without the "title" extra, the category_single string is used as the title.
        tvTitle.setText(title != null ? title : getString(R.string.category_single));
        adapter = new Adapter_All_Train(this, "main", sharedPreference.get_Percent_Active()) {
            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Runs after the base binding, so setOnClickListener replaces any listener the
                // base set on clickLayout. When the flag is off, the base behaviour stays.
                if (isSupporter) {
                    holder.clickLayout.setOnClickListener(v -> openSupporter(listinfo.get(position)));
                }
            }
        };
        adapter.setData(listinfo);
        rvList.setLayoutManager(new Global.RtlGridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        getList();
    }

    private void _bindViews() {
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        rlMain = findViewById(R.id.rlMain);
        rvList = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        tvTitle = findViewById(R.id.tv_title);
        // The no-connection and retry buttons both run the same load again.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> getList());
        findViewById(R.id.tvRetry).setOnClickListener(v -> getList());
    }

    private void openSupporter(Obj_Data item) {
        Intent intent = new Intent(this, Act_Supporter.class);
        // The supporter screen receives the product's own uuid and title under the same extra
        // names this screen reads.
        intent.putExtra("product_uuid", item.getUuid());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

    private void show(View panel) {
        // Afterwards exactly the given panel is visible. A view other than these four would hide
        // all of them.
        rlLoading.setVisibility(panel == rlLoading ? View.VISIBLE : View.GONE);
        rlNoWifi.setVisibility(panel == rlNoWifi ? View.VISIBLE : View.GONE);
        rlRetry.setVisibility(panel == rlRetry ? View.VISIBLE : View.GONE);
        rlMain.setVisibility(panel == rlMain ? View.VISIBLE : View.GONE);
    }

    private void getList() {
        // When offline, only the no-connection panel is shown and no request is made.
        if (!Global.NetworkConnection(this)) {
            show(rlNoWifi);
            return;
        }
        show(rlLoading);
        // The numeric arguments are passed as they stand, and no later page is ever requested.
        retrofitApi.get_files(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, "", 0, 1, 0, 33)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose the call.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        // Only a 200 with a body fills the list. Any other code, including other
                        // 2xx codes, goes to the retry panel.
                        if (response.code() == 200 && response.body() != null) {
                            // Cleared first so a retry replaces the rows instead of adding to
                            // them.
                            listinfo.clear();
                            listinfo.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                            // An empty result still shows the main panel, with the no-items text
                            // visible.
                            tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
                            show(rlMain);
                        } else {
                            show(rlRetry);
                            Toast.makeText(Act_Category_Single.this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, listinfo keeps its previous rows, but only the retry panel
                        // is shown.
                        show(rlRetry);
                        Toast.makeText(Act_Category_Single.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
