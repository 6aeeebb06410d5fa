package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

/**
 * Binds Act_contact_shop's views and the chat, phone and back handlers. unbind() may be called
 * once only.
 */
public class Act_contact_shop_ViewBinding implements Unbinder {
  private Act_contact_shop target;

  private View view7f0a0191;

  private View view7f0a0194;

  private View view7f0a02de;

  @UiThread
  public Act_contact_shop_ViewBinding(Act_contact_shop target) {
    // Looks up views in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_contact_shop_ViewBinding(final Act_contact_shop target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // cvChat and cvPhone are kept both on the activity and in private fields. The private fields
    // let unbind() detach listeners after the activity fields are nulled.
    view = Utils.findRequiredView(source, R.id.cvChat, "field 'cvChat' and method 'cvChat'");
    target.cvChat = view;
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cvChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPhone, "field 'cvPhone' and method 'cvPhone'");
    target.cvPhone = view;
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cvPhone();
      }
    });
    target.cvAddress = Utils.findRequiredView(source, R.id.cvAddress, "field 'cvAddress'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvResponseTime = Utils.findRequiredViewAsType(source, R.id.tvResponseTime, "field 'tvResponseTime'", TextView.class);
    target.tvResponseOnlineTime = Utils.findRequiredViewAsType(source, R.id.tvResponseOnlineTime, "field 'tvResponseOnlineTime'", TextView.class);
    target.tvAddressTime = Utils.findRequiredViewAsType(source, R.id.tvAddressTime, "field 'tvAddressTime'", TextView.class);
    // iv_back has no activity field. Its private field exists only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_contact_shop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cvChat = null;
    target.cvPhone = null;
    target.cvAddress = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvResponseTime = null;
    target.tvResponseOnlineTime = null;
    target.tvAddressTime = null;

    // Removing the listeners drops their captured target reference, so the activity can be
    // collected even if these views live on.
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
  }
}
