/*
 * Lists the trainings saved for offline use by the logged-in user, read from the local database by
 * that user's uuid and shown in a vertical RecyclerView, with a no-item label when the query
 * returns nothing. onCreate asks for storage permission where Global says it is needed, and sends
 * a user who is not logged in to the login screen. It then builds the list in initi. onResume
 * queries again and re-attaches the adapter, so changes to the stored data appear when the user
 * returns to this screen.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Act_Offline_Train extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView noItemView;
    public TextView titleView;
    private Adapter_Offline_Train adapter;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    private LinearLayoutManager mLayoutManager;
    private List<Obj_Data> list_Info;
    private DbAdapter dbInst;

    /**
     * Returns true when the context or array is null or the array is empty, since nothing is
     * checked then; otherwise it returns false at the first permission not granted. Example: the
     * empty array used when Global skips storage permissions gives true, so no request is made.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
    public void onClickBack(View v) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        _bindViews();
        contInst = Act_Offline_Train.this;
        sharedPreference = new ClsSharedPreference(contInst);

        String[] needed= {READ_EXTERNAL_STORAGE,WRITE_EXTERNAL_STORAGE};
        // Where Global reports storage permission as unnecessary, the array is emptied so
        // hasPermissions passes and no dialog appears.
        if (Global.checkNotNeedPermissionStorage()){
            needed=new String[]{};
        }
        if (!hasPermissions(contInst, needed)) {
            // Request code 1 identifies this request in the permission result callback.
            ActivityCompat.requestPermissions(this, needed, 1);
        }

        // finish() only schedules the close, so the rest of onCreate still runs and the list is
        // still built.
        if (!sharedPreference.isLoggedIn()){
            Intent intent = new Intent(contInst, Act_Login.class);
            startActivity(intent);
            finish();
        }


        titleView.setText(R.string.list_offline_train);
        // dbInst must exist before initi and onResume, both of which open and close it around each
        // query.
        dbInst = new DbAdapter(contInst);
        noItemView.setText(R.string.no_item);
        initi();

    }
    private void _bindViews(){
        recyclerView = findViewById(R.id.rvList) ;
        noItemView = findViewById(R.id.tvNoitem) ;
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this::onClickBack);
    }
    public void initi() {

        adapter = new Adapter_Offline_Train(contInst,Global.getSizeScreen(contInst));

        list_Info = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);

        dbInst.open();
        // Opening and closing around the single read keeps the database open only for the query.
        list_Info = dbInst.SELECT_LISTTrain(sharedPreference.get_uuid());
        dbInst.close();

        if (list_Info.size() == 0) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }

        adapter.setData(list_Info);

        recyclerView.setAdapter(adapter);

    }
    @Override
    public final void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so on first start the list is read twice; later
        // calls pick up rows changed while another screen was in front.
        dbInst.open();
        list_Info.clear();
        list_Info = dbInst.SELECT_LISTTrain(sharedPreference.get_uuid());
        dbInst.close();

        if (list_Info.size()==0){
            noItemView.setVisibility(View.VISIBLE);
        }else {
            noItemView.setVisibility(View.GONE);
        }

        adapter.setData(list_Info);

        recyclerView.setAdapter(adapter);
    }
}
