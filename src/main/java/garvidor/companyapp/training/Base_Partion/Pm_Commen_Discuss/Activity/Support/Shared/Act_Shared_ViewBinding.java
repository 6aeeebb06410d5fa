/*
 * Looks up the shared-screen activity's views by id inside a root view, stores seven of them in
 * the activity's fields and wires four click handlers to activity methods. The one-argument
 * constructor uses the window's decor view as that root. unbind() later nulls the same fields and
 * detaches the listeners. It may run only once per binding, since a second call finds target null
 * and throws.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Shared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Act_Shared_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is what marks the binding as already
   * cleared.
   */
  private Act_Shared target;

  /**
   * Views that got a click listener are also kept here. Three of them (iv_back and the two pay
   * buttons) have no field in the activity, and unbind() must still reach them to remove the
   * listener.
   */
  private View tvRetryView;

  private View ivBackView;

  private View tvPayOnlineView;

  private View tvPayWalletView;

  @UiThread
  public Act_Shared_ViewBinding(Act_Shared target) {
    // Searching from the decor view means the activity's content must already be set, otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Shared_ViewBinding(final Act_Shared target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout. The quoted text names the
    // field or method in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.pb_list = Utils.findRequiredView(source, R.id.pb_list, "field 'pb_list'");
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'tvRetry'");
    target.tvRetry = view;
    tvRetryView = view;
    // The debouncing listener drops repeat taps that arrive before it resets, so a rapid double
    // tap on Retry calls tvRetry() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRetry();
      }
    });
    target.tvShareSub = Utils.findRequiredViewAsType(source, R.id.tvShareSub, "field 'tvShareSub'", TextView.class);
    target.tvRevivalShare = Utils.findRequiredViewAsType(source, R.id.tvRevivalShare, "field 'tvRevivalShare'", TextView.class);
    target.ivShareSub = Utils.findRequiredViewAsType(source, R.id.ivShareSub, "field 'ivShareSub'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_online, "method 'tv_pay_online'");
    tvPayOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay_online();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_wallet, "method 'tv_pay_wallet'");
    tvPayWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_pay_wallet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Shared target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding the views after unbinding. Listeners are
    // removed so the views no longer reach the activity through the anonymous listener classes.
    target.rvList = null;
    target.pb_list = null;
    target.tvRetry = null;
    target.tvShareSub = null;
    target.tvRevivalShare = null;
    target.ivShareSub = null;
    target.tv_title = null;

    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPayOnlineView.setOnClickListener(null);
    tvPayOnlineView = null;
    tvPayWalletView.setOnClickListener(null);
    tvPayWalletView = null;
  }
}
