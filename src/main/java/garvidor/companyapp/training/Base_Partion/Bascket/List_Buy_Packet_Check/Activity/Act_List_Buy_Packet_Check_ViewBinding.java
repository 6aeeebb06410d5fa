/*
 * Looks up the views of an Act_List_Buy_Packet_Check screen by resource id, stores them in the
 * activity's fields, and routes clicks on five views to activity methods. The constructor has to
 * run once the layout exists. An id missing from the searched view tree, or a view of the wrong
 * class, makes the lookup throw IllegalStateException, and the message names the field or method.
 * unbind reverses everything exactly once: it nulls the target fields and detaches every click
 * listener.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.R;

public class Act_List_Buy_Packet_Check_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null in unbind, which is how a second
     * unbind call is detected.
     */
    private Act_List_Buy_Packet_Check target;

    /**
     * These hold the views that carry a click listener. unbind needs them to detach each listener,
     * including on views the activity has no field for (iv_back, tv_add).
     */
    private View tvPayView;
    private View ivBackView;
    private View tvAddView;
    private View tvAllTryConnectionView;
    private View tvRetryView;

    @UiThread
    public Act_List_Buy_Packet_Check_ViewBinding(Act_List_Buy_Packet_Check target) {
        // The search runs over the window's decor view, so setContentView must already have been
        // called or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Act_List_Buy_Packet_Check_ViewBinding(final Act_List_Buy_Packet_Check target, View source) {
        this.target = target;

        // This variable is reused for each click view in turn: it may be cast into an activity
        // field, is saved in its private field, and then gets its listener.
        View view;
        target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", CustomTextView.class);
        // tv_pay is both a field and a click target. The untyped lookup comes first so the same
        // View can be cast for the field and given the listener. A click calls tv_add_bascket.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'tv_add_bascket'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", CustomTextView.class);
        tvPayView = view;
        // All debouncing listeners share one enabled flag. A second click on any bound view is
        // dropped until the main thread runs the re-enable post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_add_bascket();
            }
        });
        target.loading_finalbasket = Utils.findRequiredViewAsType(source, R.id.loading_finalbasket, "field 'loading_finalbasket'", AVLoadingIndicatorView.class);
        // llAdd and llWay are stored as plain View with no class check, so any view type with
        // these ids is accepted.
        target.llAdd = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd'");
        target.llWay = Utils.findRequiredView(source, R.id.llWay, "field 'llWay'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // The id tv_title fills the field tv_title_toolbar. Renaming only one side breaks either
        // the lookup or the assignment.
        target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title_toolbar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_add'");
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Of the handlers here, only tv_add receives the clicked view.
                target.tv_add(p0);
            }
        });
        // Both the connection-error view and the retry view call clicktvAll_tryconnection.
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
        Act_List_Buy_Packet_Check target = this.target;
        // target is cleared before anything else, so any later call fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLoading = null;
        target.rlNoWifi = null;
        target.rlRetry = null;
        target.rlMain = null;
        target.pv_loadingbt = null;
        target.ll_bottom = null;
        target.tv_price = null;
        target.tv_pay = null;
        target.loading_finalbasket = null;
        target.llAdd = null;
        target.llWay = null;
        target.rvList = null;
        target.tv_title_toolbar = null;

        // Each anonymous listener captures target, so leaving one on its view would keep the
        // activity reachable after unbind.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvAllTryConnectionView.setOnClickListener(null);
        tvAllTryConnectionView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
