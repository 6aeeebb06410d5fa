/*
 * Handles an incoming app link. If the link's URI contains a fixed marker string, it takes the
 * link type and value by their position in the query. It then starts Splash in a cleared new task
 * with both values as extras and closes itself. If there is no URI or the marker is missing, both
 * values stay null and Splash is still started.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Act_Callback_Link extends AppCompatActivity {


    public String typeLink;
    public String valueLink;


    private Context contInst;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);
        _bindViews();

        contInst = this;

        initiInnerLike();
    }


    private void _bindViews() {
    }

    // Reads the link type and value from the first two query parameters and forwards them to the splash screen
    private void initiInnerLike() {
        Uri appLinkData = getIntent().getData();
        if (appLinkData != null && appLinkData.toString().contains("dehkadecakehome")) {

            // Parameter names are ignored and only position counts. For example,
            // "...?type=course&id=42" gives typeLink "course" and valueLink "42".
            String[] arrawData = appLinkData.toString().split("\\?");
            String[] agage = arrawData.length > 1 ? arrawData[1].split("&") : new String[0];
            for (int i = 0; i < agage.length; i++) {
                String[] itemSub = agage[i].split("=");

                // A parameter with no value, such as "a=", splits to one element and is skipped.
                // The index still advances, so the second parameter still maps to valueLink.
                if (itemSub.length > 1) {
                    if (i == 0) {
                        typeLink = itemSub[1];
                    } else if (i == 1) {
                        valueLink = itemSub[1];
                    }
                }

            }


        }
        // NEW_TASK together with CLEAR_TASK removes any existing activities in the task, so Splash
        // becomes its only screen.
        Intent i = new Intent(contInst, Splash.class).setFlags(
                Intent.FLAG_FROM_BACKGROUND | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        i.putExtra("type_link", typeLink);
        i.putExtra("value_link", valueLink);
        startActivity(i);
        finish();
    }
}
