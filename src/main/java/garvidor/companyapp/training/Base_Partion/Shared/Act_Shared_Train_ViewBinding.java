/*
 * Wires the Act_Shared_Train layout into that activity. Required views are looked up under a
 * source view and written into the activity's fields, and four controls get debounced click
 * listeners that call the activity's retry, back and two payment methods. pb_list, llPayWallet,
 * llPayOnline, cvTopText and cvBottomText are looked up with no cast, so a view of any type
 * satisfies them. unbind reverses all of it and may run only once.
 */
package garvidor.companyapp.training.Base_Partion.Shared;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Act_Shared_Train_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private Act_Shared_Train target;

  private View tvRetryView;

  private View ivBackView;

  private View tvPayOnlineView;

  private View tvPayWalletView;

  @UiThread
  public Act_Shared_Train_ViewBinding(Act_Shared_Train target) {
    // Searches the whole window decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Shared_Train_ViewBinding(final Act_Shared_Train target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // No type argument is passed, so the field receives whatever View the id resolves to and only
    // its presence is checked.
    target.pb_list = Utils.findRequiredView(source, R.id.pb_list, "field 'pb_list'");
    // tvRetry serves as both a field and a click target, so the description string names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'tvRetry'");
    target.tvRetry = view;
    tvRetryView = view;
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
    target.llPayWallet = Utils.findRequiredView(source, R.id.llPayWallet, "field 'llPayWallet'");
    target.rtTopShareText = Utils.findRequiredViewAsType(source, R.id.rtTopShareText, "field 'rtTopShareText'", RichText.class);
    target.rtBottomShareText = Utils.findRequiredViewAsType(source, R.id.rtBottomShareText, "field 'rtBottomShareText'", RichText.class);
    target.llPayOnline = Utils.findRequiredView(source, R.id.llPayOnline, "field 'llPayOnline'");
    target.cvTopText = Utils.findRequiredView(source, R.id.cvTopText, "field 'cvTopText'");
    target.cvBottomText = Utils.findRequiredView(source, R.id.cvBottomText, "field 'cvBottomText'");
    // Method-only binding: the back arrow is not stored on the activity, only kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    // The two payment buttons have their own ids, separate from the llPayOnline and llPayWallet
    // containers bound above, so clicks go to the buttons and not to the containers.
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
    Act_Shared_Train target = this.target;
    // A second call lands here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.pb_list = null;
    target.tvRetry = null;
    target.tvShareSub = null;
    target.tvRevivalShare = null;
    target.ivShareSub = null;
    target.tv_title = null;
    target.llPayWallet = null;
    target.rtTopShareText = null;
    target.rtBottomShareText = null;
    target.llPayOnline = null;
    target.cvTopText = null;
    target.cvBottomText = null;

    // The listeners are anonymous classes holding the final target, so detaching them removes the
    // views' path back to the activity.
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
