/*
 * Connects an Act_Single_order screen's views to eighteen activity fields and wires three click
 * views to activity methods. The views must exist in the searched tree when the constructor runs.
 * Otherwise a lookup throws IllegalStateException naming the field or method, and so does a class
 * mismatch. unbind is allowed once: it clears the fields, detaches the three listeners, and
 * forgets the activity, and any repeat call throws.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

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

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Act_Single_order_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. unbind sets it to null, and that is how a repeated
     * unbind is caught.
     */
    private Act_Single_order target;

    /**
     * Only three views carry listeners, so only these three are stored for later detaching.
     */
    private View ivBackView;
    private View tvAllTryConnectionView;
    private View tvRetryView;

    @UiThread
    public Act_Single_order_ViewBinding(Act_Single_order target) {
        // Lookups go through the decor view, which requires the layout to have been set before
        // this call.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_Single_order_ViewBinding(final Act_Single_order target, View source) {
        this.target = target;

        // The variable holds each click view in turn, from lookup to listener registration.
        View view;
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rv_list_factor = Utils.findRequiredViewAsType(source, R.id.rv_list_factor, "field 'rv_list_factor'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
        // The id tv_total_price is written into the field tv_TotalPrice, so the id and the field
        // name differ in case and spelling.
        target.tv_TotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_TotalPrice'", CustomTextView.class);
        target.tv_sendprice = Utils.findRequiredViewAsType(source, R.id.tv_sendprice, "field 'tv_sendprice'", CustomTextView.class);
        target.tv_offprice = Utils.findRequiredViewAsType(source, R.id.tv_offprice, "field 'tv_offprice'", CustomTextView.class);
        target.tv_taxprice = Utils.findRequiredViewAsType(source, R.id.tv_taxprice, "field 'tv_taxprice'", CustomTextView.class);
        target.tv_condition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tv_condition'", CustomTextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", CustomTextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.tv_payment_price = Utils.findRequiredViewAsType(source, R.id.tv_payment_price, "field 'tv_payment_price'", CustomTextView.class);
        target.tv_payment_toman = Utils.findRequiredViewAsType(source, R.id.tv_payment_toman, "field 'tv_payment_toman'", CustomTextView.class);
        // All lookups up to here need the view to be an instance of the stated class. For example,
        // each price label must be a CustomTextView or the constructor throws.
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        // iv_back is the only view here that is both a field and a click target. Casting the
        // looked-up View keeps both roles on one object.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        // clDownload must be an ImageView. This class binds it as a field only and attaches no
        // listener to it.
        target.clDownload = Utils.findRequiredViewAsType(source, R.id.clDownload, "field 'clDownload'", ImageView.class);
        // The connection-error view and the retry view both call clicktvAll_tryconnection.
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
        // The debouncing listener ignores a click that follows another bound click before the next
        // main-thread post.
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
        Act_Single_order target = this.target;
        // A null target means unbind has already run, so the call fails instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the same order they were bound.
        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.rv_list_factor = null;
        target.tv_title = null;
        target.tvNotItem = null;
        target.tv_TotalPrice = null;
        target.tv_sendprice = null;
        target.tv_offprice = null;
        target.tv_taxprice = null;
        target.tv_condition = null;
        target.tv_code = null;
        target.tv_address = null;
        target.tv_payment_price = null;
        target.tv_payment_toman = null;
        target.pv_loadingbt = null;
        target.iv_back = null;
        target.clDownload = null;

        // Each listener captured target, so it is detached to end that reference once the binding
        // is released.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAllTryConnectionView.setOnClickListener(null);
        tvAllTryConnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
