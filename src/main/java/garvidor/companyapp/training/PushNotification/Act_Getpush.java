/*
 * Routes one push-notification action to a screen or an outside link, then closes itself. onCreate
 * reads the launch extras and acts only when "app_name" equals the marker string. In that case it
 * passes "action_type" and "link" to show_push. show_push switches on the type and does one of
 * three things: it calls a Global navigation helper, starts a view intent (trying an app package
 * first and falling back to a plain URL), or hands both values to Splash. It then calls finish.
 */
package garvidor.companyapp.training.PushNotification;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.net.MalformedURLException;
import java.net.URL;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Getpush extends AppCompatActivity {

    private Context contInst;
    private ClsSharedPreference sharedPreference;


    /**
     * The type picks the target and value_link carries its argument: a profile or channel name, a
     * site address or a quiz id. Each branch starts at most one activity and then falls through to
     * finish.
     */
    private void show_push(String type, String value_link) {

        Intent iOpen = null;
        switch (type){
            case "dictionary":
                Global.goToDictionary(contInst);
                break;
            case "instagram":
                Intent iGram = null;
                Uri uri = Uri.parse("http://instagram.com/_u/" + value_link);
                iGram = new Intent(Intent.ACTION_VIEW, uri);
                iGram.setPackage("com.instagram.android");
                try
                {
                    startActivity(iGram);
                }
                catch (ActivityNotFoundException e)
                {
                    iGram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + value_link));
                    startActivity(iGram);
                }
                break;
            case "openapp":
                startActivity(new Intent(contInst, Splash.class));
                break;
            case "linksite":

                String url = value_link;
                if (!value_link.contains("http://") && !value_link.contains("https://")) {
                    url = "http://" + value_link;
                }
                URL RESTUrl=null;
                try
                {
                    // Parsing only checks the address. On MalformedURLException RESTUrl stays
                    // null, and the unparsed string is used below, so a view intent is started
                    // either way.
                    RESTUrl = new URL(url);
                }
                catch(MalformedURLException e)
                {

                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RESTUrl == null ? url : RESTUrl.toString())));
                break;
            case "telegram":
                Intent iTelegram = new Intent(Intent.ACTION_VIEW);
                iTelegram.setData(Uri.parse("http://telegram.me/" + value_link));
                iTelegram.setPackage("org.telegram.messenger");
                try {
                    startActivity(iTelegram);
                }
                catch (ActivityNotFoundException e)
                {
                    iTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + value_link));
                    startActivity(iTelegram);
                }
                break;
            case "quizList":
                Global.goToQuizList(contInst);
                break;
            case "quizSingle":
                // value_link must be decimal digits. Integer.parseInt throws NumberFormatException
                // for other text or null, before finish is reached.
                Global.goToQuizSingle(contInst, Integer.parseInt(value_link));
                break;
            // Nothing is started here, so the push only closes this activity.
            case "close":
                break;
            default:
                // Unknown types go to Splash with both values under "value_link" and "type_link".
                iOpen = new Intent(contInst, Splash.class);
                iOpen.putExtra("value_link", value_link);
                iOpen.putExtra("type_link", type);
                startActivity(iOpen);
                break;
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);

        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Calling equals on the constant gives false for a missing or null app_name instead of
            // throwing. The notification service adds this marker when it routes dictionary and
            // quiz pushes here. Without a matching marker nothing is started, and the activity
            // stays on its layout.
            if ("sampleacademy".equals(bundle.getString("app_name"))) {
                show_push(bundle.getString("action_type"), bundle.getString("link"));
            }
        }
    }
}
