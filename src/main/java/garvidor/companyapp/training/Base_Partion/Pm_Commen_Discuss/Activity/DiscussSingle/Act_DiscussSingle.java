package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

// Plain screen (gapmap BARE): shows its title; back closes.
public class Act_DiscussSingle extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bare);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
