package garvidor.companyapp.training.Base_Partion.FavProduct;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_FavProduct extends AppCompatActivity {

    public RetrofitApiInterface retrofitApi;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bare);
        _bindViews();
    }

    private void _bindViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
