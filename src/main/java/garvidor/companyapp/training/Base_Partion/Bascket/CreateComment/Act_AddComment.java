/*
 * Comment form for the product named by the product_uuid extra, titled with the activity's own
 * label. Back and send clicks are handled by AddCommentClickListener instances built with codes 0
 * and 1. send validates the text and connectivity, then disables the send button while
 * store_comment_product runs. The button is re-enabled before any outcome is handled. On a 200 the
 * server's message is shown, and the screen closes only when the answer's status is true.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateComment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import app.comment.click.AddCommentClickListener;

import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.logoutToSplash;
import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.request;

/**
 * Writes a comment on the product "product_uuid" and sends it.
 */
public class Act_AddComment extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public EditText etComment;
    public TextView tvSend;
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Static entry points that take the activity explicitly. send is private, so onSendClick is
     * how code outside the class reaches it.
     */
    public static void onBackClick(Act_AddComment activity, View view) {
        activity.finish();
    }

    public static void onSendClick(Act_AddComment activity, View view) {
        activity.send();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        ((Global) getApplication()).getGitHubComponent().inject_Addcomment(this);
        etComment = findViewById(R.id.et_comment);
        tvSend = findViewById(R.id.tv_send);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(new AddCommentClickListener(this, 0));
        tvSend.setOnClickListener(new AddCommentClickListener(this, 1));
    }

    private void send() {
        String text = etComment.getText().toString().trim();
        // Whitespace-only text is rejected because of the trim, and nothing is sent.
        if (text.isEmpty()) {
            Toast.makeText(this, "متن نظر را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        // Token and uuid are read from preferences at send time, not cached in a field.
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        // Disabling rather than hiding the button stops a second tap from sending a duplicate
        // comment while the first is in flight.
        tvSend.setEnabled(false);
        // The same helper as the other basket screens: a 401 finishes this screen and goes to
        // Splash, other statuses and errors show a toast.
        request(disposable, () -> logoutToSplash(this),
                retrofitApi.store_comment_product(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        getIntent().getStringExtra("product_uuid"), text, 0, 33),
                () -> tvSend.setEnabled(true),
                (Ser_Submit submit) -> {
                    Toast.makeText(this, submit.getMessage(), Toast.LENGTH_SHORT).show();
                    // A 200 whose status is false still shows the message, and the form stays open
                    // with its text for another try.
                    if (submit.isStatus()) finish();
                },
                submit -> Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(),
                message -> Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request, so its toasts and finish do not run after the activity is
        // destroyed.
        disposable.dispose();
        super.onDestroy();
    }
}
