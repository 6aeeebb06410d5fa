package garvidor.companyapp.training.Component;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that receives the app's EventBus events in onMessageEvent while it exists.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    /**
     * The given fragment when it is attached, else the attached fragment of that class (a
     * recreated activity holds new instances), else null.
     */
    public <T> Fragment findLiveFragment(Fragment fragment, Class<T> type) {
        if (fragment != null && fragment.isAdded()) return fragment;
        for (Fragment f : getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        return null;
    }

    public <T> Fragment resolveFragment(Fragment fragment, Class<T> type) {
        return findLiveFragment(fragment, type);
    }
}
