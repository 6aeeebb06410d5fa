/*
 * Sends one star rating through VotePresenter and reports the outcome. onCreate binds the views,
 * has the application's component inject retrofitApi, and only then builds the presenter with it.
 * The submit tap reads the intent extras and the bar at that moment. The presenter drives showWait
 * and removeWait around the call and answers through Responce or one of the failure callbacks,
 * while SetLogOut handles a session the server refuses.
 */
package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * Dialog-themed vote: the stars chosen for extras "product_uuid" and "id" are sent through
 * VotePresenter.
 */
public class Dialog_Vote extends AppCompatActivity implements VoteView, SplashLogoutView {

    public RetrofitApiInterface retrofitApi;

    public RatingBar ratingBar;
    public View progress, submit;

    private Context contInst;
    private VotePresenter presenter;
    private ClsSharedPreference sharedPreference;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote);
        contInst = this;
        _bindViews();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_dialog_vote(this);
        // Must follow the inject call: the presenter receives retrofitApi, which stays null until
        // injection fills it.
        presenter = new VotePresenter(retrofitApi, this, this);
    }

    private void _bindViews() {
        ratingBar = findViewById(R.id.rb_vote);
        progress = findViewById(R.id.pb_vote);
        submit = findViewById(R.id.tv_submit);
        // getRating returns a float and the cast drops the fraction, so 3.5 stars sends 3. A
        // missing "id" extra sends 0, and the empty string is passed exactly as written.
        submit.setOnClickListener(v -> presenter.SetVote(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                getIntent().getStringExtra("product_uuid"), "", getIntent().getIntExtra("id", 0), (int) ratingBar.getRating()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void showWait() {
        // With the button gone while the spinner shows, a second tap cannot start another request
        // during the first.
        submit.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        submit.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void Responce(Ser_Status_Change ser_status_change) {
        // The dialog closes after any answer, and the toast appears only when the answer carries a
        // message.
        if (ser_status_change != null && ser_status_change.getMessage() != null)
            Toast.makeText(contInst, ser_status_change.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onServerFailure(Ser_Status_Change ser_status_change) {
        // Failures keep the dialog open, so the user can submit again.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        // Responce_logout runs with null right after the call is issued, and the dialog closes
        // without waiting for the server's answer.
        Responce_logout(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
