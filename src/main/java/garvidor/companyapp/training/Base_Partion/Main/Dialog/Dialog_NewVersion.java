/*
 * Shows an update notice with the version and message taken from intent extras, in one of two
 * modes fixed once in onCreate. Force mode hides the later button, ignores outside taps and turns
 * back into leaving the app; otherwise the dialog can be dismissed.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * Update notice (dialog-themed). The update button opens link_app; without type "force" a later
 * button closes it, with "force" there is no way on into the app: back leaves the app.
 */
public class Dialog_NewVersion extends AppCompatActivity {
    private boolean force;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_version);
        // A missing type extra yields false, since equals is called on the constant.
        force = "force".equals(getIntent().getStringExtra("type"));
        setFinishOnTouchOutside(!force);
        _bindViews();
    }

    private void _bindViews() {
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.new_version_title, getIntent().getStringExtra("version_app")));
        ((TextView) findViewById(R.id.tv_msg)).setText(getIntent().getStringExtra("update_msg"));
        findViewById(R.id.tv_update).setOnClickListener(v -> update());
        View later = findViewById(R.id.tv_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> finish());
    }

    private void update() {
        String link = getIntent().getStringExtra("link_app");
        // A null or empty link does nothing; in both modes the dialog stays open after the view
        // intent is started.
        if (link != null && !link.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @Override
    public void onBackPressed() {
        if (force) {
            // finishAffinity also finishes the activities below this one in the task that share
            // its affinity, so the user cannot go back into the app.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }
}
