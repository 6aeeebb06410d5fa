/*
 * A titled screen with a back button. Its layout must hold tv_title and iv_back.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * A plain screen: shows its title (the extra "title" when given, else its manifest
 * label); back closes it.
 */
public class PlainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump interceptors act on every view this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bare);
        // A missing extra gives null, so the title falls back to getTitle().
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title != null ? title : getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
