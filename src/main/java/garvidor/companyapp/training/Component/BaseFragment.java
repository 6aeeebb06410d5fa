package garvidor.companyapp.training.Component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that receives the app's EventBus events in onMessageEvent while it exists.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
    }

    /**
     * The fragment's context, or the application's while it is detached.
     */
    public Context safeContext() {
        return Global.safeContext(getContext());
    }

    /**
     * Keeps the product uuid in the arguments, so a restored fragment reads the current one.
     */
    public void onProductUuidChanged(String productUuid) {
        Bundle args = getArguments();
        if (args == null) {
            if (isStateSaved()) return;
            setArguments(args = new Bundle());
        }
        args.putString("product_uuid", productUuid);
    }
}
