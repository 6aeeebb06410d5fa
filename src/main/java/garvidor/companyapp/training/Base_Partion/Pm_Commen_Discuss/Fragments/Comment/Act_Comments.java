/*
 * Hosts a single Frg_Comments in the activity_fragment layout, wraps the base context with
 * ViewPump, and calls Global.playerProviderRemove when the activity is destroyed.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Comments extends BaseActivity  {
    private FragmentManager fragmentManager;
    private Context continst;
    private Frg_Comments frg_comments;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The wrapped context is handed to super so ViewPump can intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        continst = this;
        fragmentManager = getSupportFragmentManager();
        frg_comments = new Frg_Comments();
        // replace runs on every onCreate, so after recreation a new Frg_Comments takes the place
        // of any fragment restored in framlayout.
        fragmentManager.beginTransaction().replace(R.id.framlayout, frg_comments)
                .commit();
    }

    @Override
    public final void onDestroy() {
        Global.playerProviderRemove();
        super.onDestroy();
    }
}
