/*
 * Binds the views of an Act_OrderList screen into eleven activity fields and sends clicks on five
 * views to activity methods. The constructor must run after the layout exists. Each lookup throws
 * IllegalStateException when its id is missing or its view has the wrong class. unbind may be
 * called once: it nulls those fields, removes every listener, and drops the activity reference.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import garvidor.companyapp.training.R;

public class Act_OrderList_ViewBinding implements Unbinder {
    /**
     * The activity is held until unbind. Its being null marks the bindings as already cleared.
     */
    private Act_OrderList target;

    /**
     * The listener-bearing views are kept here so that unbind can detach their click listeners.
     */
    private View ivBackView;
    private View tvCloseFactorView;
    private View tvOpenFactorView;
    private View tvAllTryConnectionView;
    private View tvRetryView;

    @UiThread
    public Act_OrderList_ViewBinding(Act_OrderList target) {
        // This constructor searches from the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_OrderList_ViewBinding(final Act_OrderList target, View source) {
        this.target = target;

        View view;
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.tvNoitem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNoitem'", TextView.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        // iv_back is cast into its field and also given a listener that calls iv_back. The same
        // View is used both ways, so the field and the click target stay the same object.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        // The close and open factor views each call their own same-named method when clicked.
        view = Utils.findRequiredView(source, R.id.tv_close_factor, "field 'tv_close_factor' and method 'tv_close_factor'");
        target.tv_close_factor = Utils.castView(view, R.id.tv_close_factor, "field 'tv_close_factor'", TextView.class);
        tvCloseFactorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_close_factor();
            }
        });
        // castView throws if this view is not a TextView, before any listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_open_factor, "field 'tv_open_factor' and method 'tv_open_factor'");
        target.tv_open_factor = Utils.castView(view, R.id.tv_open_factor, "field 'tv_open_factor'", TextView.class);
        tvOpenFactorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_open_factor();
            }
        });
        // The connection-error and retry views share the handler clicktvAll_tryconnection. A
        // double tap is filtered by the shared debounce flag that all these listeners use.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
        tvAllTryConnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicktvAll_tryconnection();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Act_OrderList target = this.target;
        // A second unbind throws here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references, and the binding holds
        // none of them afterward.
        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.rvList = null;
        target.tv_title = null;
        target.rlMain = null;
        target.tvNoitem = null;
        target.pv_loadingbt = null;
        target.iv_back = null;
        target.tv_close_factor = null;
        target.tv_open_factor = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity alive.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCloseFactorView.setOnClickListener(null);
        tvCloseFactorView = null;
        tvOpenFactorView.setOnClickListener(null);
        tvOpenFactorView = null;
        tvAllTryConnectionView.setOnClickListener(null);
        tvAllTryConnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
