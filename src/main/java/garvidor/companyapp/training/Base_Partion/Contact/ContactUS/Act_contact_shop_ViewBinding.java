/*
 * Binds the shop contact screen by looking up the title, three cards and five text views under a
 * root view and storing them in the activity. Taps on the chat card, the phone card and the back
 * button call cvChat, cvPhone and back through debouncing listeners. The address card is bound but
 * gets no click handler. unbind clears the activity fields and then removes the three listeners. A
 * second call to unbind throws.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Act_contact_shop_ViewBinding implements Unbinder {
  private Act_contact_shop target;

  private View view7f0a0191;

  private View view7f0a0194;

  private View view7f0a02de;

  @UiThread
  public Act_contact_shop_ViewBinding(Act_contact_shop target) {
    // Looks up views under the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_contact_shop_ViewBinding(final Act_contact_shop target, View source) {
    this.target = target;

    View view;
    // The field is named title but is filled from R.id.tv_title; the quoted text only names the
    // field in the missing-view error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // chatCard and phoneCard are kept both on the activity and in private fields. The private
    // fields let unbind() detach listeners after the activity fields are nulled.
    view = Utils.findRequiredView(source, R.id.cvChat, "field 'chatCard' and method 'cvChat'");
    target.chatCard = view;
    view7f0a0191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cvChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPhone, "field 'phoneCard' and method 'cvPhone'");
    target.phoneCard = view;
    view7f0a0194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cvPhone();
      }
    });
    // addressCard is stored as a plain View and has no listener, unlike the chat and phone cards.
    target.addressCard = Utils.findRequiredView(source, R.id.cvAddress, "field 'addressCard'");
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'phoneText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'addressText'", TextView.class);
    target.responsePhoneTimeText = Utils.findRequiredViewAsType(source, R.id.tvResponseTime, "field 'responsePhoneTimeText'", TextView.class);
    target.responseOnlineTimeText = Utils.findRequiredViewAsType(source, R.id.tvResponseOnlineTime, "field 'responseOnlineTimeText'", TextView.class);
    target.addressTimeText = Utils.findRequiredViewAsType(source, R.id.tvAddressTime, "field 'addressTimeText'", TextView.class);
    // The back button has no activity field; only the private field keeps it, for removing its
    // listener later.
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
    // Takes target into a local and clears the field first, so the null check makes a second
    // unbind fail instead of acting on the views twice.
    Act_contact_shop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.chatCard = null;
    target.phoneCard = null;
    target.addressCard = null;
    target.phoneText = null;
    target.addressText = null;
    target.responsePhoneTimeText = null;
    target.responseOnlineTimeText = null;
    target.addressTimeText = null;

    // Each listener holds the captured target, so these are detached after the activity fields are
    // cleared to stop the views from keeping the activity alive.
    view7f0a0191.setOnClickListener(null);
    view7f0a0191 = null;
    view7f0a0194.setOnClickListener(null);
    view7f0a0194 = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
  }
}
