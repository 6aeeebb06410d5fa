/*
 * Lets the user rate a supporter with a RatingBar and an optional text, then sends both to the
 * server. onCreate binds the views, has Dagger fill retrofitApi, reads the supporter's uuid, name
 * and image from the launching intent, and builds a RateSupporterPresenter that gets this activity
 * as both of its views. A submit click goes through RateSupporterClickListener to submitpoint,
 * which calls SetVote. The presenter then calls showWait, removeWait and either Responce or a
 * failure method, all on the main thread. The presenter's subscriptions are disposed in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_RateSupporter extends AppCompatActivity implements UnauthorizedView,RateSupporterView {

    public TextView tvSubmit;
    public TextView tv_title;
    private Context contInst;
    /**
     * Starts as "" but is replaced in onCreate by the intent extra, which is null when the
     * launcher did not put "supporter_uuid"; the value is sent as is to SetVote.
     */
    private String supporter_uuid="";
    public RatingBar rateBar;
    public ImageView imgSupporter;
    public TextView tvSupporter;
    public EditText edtContent;
    private RateSupporterPresenter rateSupporterPresenter;
    public AVLoadingIndicatorView AVLoading;
    public ClsSharedPreference msharedPref;


    /**
     * Filled by Act_RateSupporter_MembersInjector during the inject call in onCreate; it is public
     * because the injector assigns it directly.
     */
    public RetrofitApiInterface retrofitApi;

    /**
     * Index 0 on the listener means submit and index 1 means back; RateSupporterClickListener
     * treats any index other than 0 as back.
     */
    private void _bindViews() {
        tvSubmit=findViewById(R.id.tvSubmit);
        rateBar=findViewById(R.id.rateBar);
        AVLoading=findViewById(R.id.AVLoading);
        edtContent=findViewById(R.id.edtContent);
        tv_title=findViewById(R.id.tv_title);
        imgSupporter=findViewById(R.id.imgSupporter);
        tvSupporter=findViewById(R.id.tvSupporter);

        findViewById(R.id.tvSubmit).setOnClickListener(new RateSupporterClickListener(this,0));
        findViewById(R.id.iv_back).setOnClickListener(new RateSupporterClickListener(this,1));
    }


    private void initView() {

    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_rate_supporter);
        _bindViews();


        // The orientation is locked to portrait only below Android O (API 26); on newer versions
        // the activity keeps the orientation the system would give it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The injection on the next line must run before the presenter is built, because the
        // presenter keeps the retrofitApi reference it receives and would otherwise hold null.
        contInst=this;
        ((Global)Act_RateSupporter.this.getApplication()).getGitHubComponent().inject_act_rate_supporter(Act_RateSupporter.this);
        msharedPref=new ClsSharedPreference(contInst);

        supporter_uuid= getIntent().getStringExtra("supporter_uuid");
        String supporter_name= getIntent().getStringExtra("supporter_name");
        if(supporter_name!=null){
            tvSupporter.setText(supporter_name);
        }
        String supporter_image= getIntent().getStringExtra("supporter_image");
        if(supporter_image!=null){
            // The image URL is the file base URL from shared preferences followed by the extra's
            // path; the placeholder shows until Glide has loaded it or if loading fails.
            Glide.with(contInst)
                    .load(msharedPref.get_file_url()+supporter_image)
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgSupporter);
        }
        tv_title.setText("امتیازدهی به پشتیبان");
        rateSupporterPresenter=new RateSupporterPresenter(retrofitApi,this,this);
        initView();
    }


    public void back(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Disposing first stops the pending request's callbacks, so they cannot touch views of an
     * activity that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        rateSupporterPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The cast cuts off any fraction, so a rating of 3.5 is sent as 3 and a rating of 0.5 becomes
     * 0, which submitpoint rejects.
     */
    public void tvSubmit() {
        submitpoint((int) rateBar.getRating(),edtContent.getText().toString());
    }



    /**
     * Without a network connection nothing happens and no message is shown. With a connection, a
     * point of 0 only shows a toast; a point of 1 or more is sent with status 0.
     */
    private void submitpoint(int point,String share_desc) {
        if (Global.NetworkConnection(contInst)) {
            if(point >0){

                rateSupporterPresenter.SetVote(msharedPref.get_uuid(),msharedPref.get_api_token(),supporter_uuid,share_desc,point,0);
               }else {
                Toast.makeText(contInst, "لطفا بین ۱ تا ۵ امتیازی را انتخاب کنید", Toast.LENGTH_SHORT).show();
            }

        }
    }



    /**
     * The error message passed in is ignored and a generic string resource is shown instead.
     */
    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst,getResources().getString(R.string.errorserver),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String message) {

    }

    /**
     * Used for any status code other than 200 and 401; the body is not read.
     */
    @Override
    public void onServerFailure(Ser_Submit serSubmit) {
        Toast.makeText(contInst,getResources().getString(R.string.error_server_Failure),Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {

    }

    /**
     * Hiding the submit button while the spinner shows keeps the user from sending a second vote
     * before the first one has an answer.
     */
    @Override
    public void showWait() {
        AVLoading.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait() {
        AVLoading.setVisibility(View.INVISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * On success the server's message is shown, or a fixed text when it is null, and the screen
     * closes. On failure the server's message is shown and the screen stays open for another try.
     */
    @Override
    public void Responce(Ser_Submit response) {


        if (response.isStatus()){
            Toast.makeText(contInst,response.getMessage()==null?"نظر شما با موفقیت ثبت شد":response.getMessage(),Toast.LENGTH_SHORT).show();
            finish();
        }
        else
            Toast.makeText(contInst,response.getMessage(),Toast.LENGTH_SHORT).show();


    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {


    }

    @Override
    public void SetLogOut() {
        if (!msharedPref.isLoggedIn()) return; // a 401 on the logout itself: already out

    }

    /**
     * Static entry point for RateSupporterClickListener; the view argument is not used.
     */
    public static void submitClicked(Act_RateSupporter  act_rate_supporter, View view) {
        act_rate_supporter. tvSubmit();
    }

    public static void backClicked(Act_RateSupporter  act_rate_supporter, View view) {
        act_rate_supporter.back(view);
    }
}
