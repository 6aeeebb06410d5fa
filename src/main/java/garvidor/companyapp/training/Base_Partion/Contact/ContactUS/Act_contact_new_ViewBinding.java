/*
 * Looks up the contact screen's views by resource id under a root view, stores them in the
 * activity's fields, and connects seven clickable views to activity methods. For each clickable
 * view, the constructor also keeps the view in a private field and attaches a debouncing listener
 * that calls the matching method on target. unbind reverses this: it clears the activity fields,
 * then removes each stored listener and drops the view. The class expects one constructor call
 * followed by at most one unbind, and calling unbind again throws.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garvidor.companyapp.training.R;

public class Act_contact_new_ViewBinding implements Unbinder {
  private Act_contact_new target;

  private View view7f0a039b;

  private View view7f0a0382;

  private View view7f0a0399;

  private View view7f0a037a;

  private View view7f0a02de;

  private View view7f0a064e;

  private View view7f0a06ab;

  @UiThread
  public Act_contact_new_ViewBinding(Act_contact_new target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_contact_new_ViewBinding(final Act_contact_new target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has the wrong type; the quoted text only names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    // layoutContact and layoutAbout stay as plain View with no cast and get no click handler.
    target.layoutContact = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact'");
    target.layoutAbout = Utils.findRequiredView(source, R.id.layoutAbout, "field 'layoutAbout'");
    // The local view is reused for every clickable lookup, so each result is copied into its own
    // private field first; unbind needs that field to remove the listener later.
    view = Utils.findRequiredView(source, R.id.llTelegram, "field 'llTelegram' and method 'iv_telegram_us'");
    target.llTelegram = view;
    view7f0a039b = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap calls iv_telegram_us only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_telegram_us();
      }
    });
    view = Utils.findRequiredView(source, R.id.llInstagram, "field 'llInstagram' and method 'iv_insta'");
    target.llInstagram = view;
    view7f0a0382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSite, "field 'llSite' and method 'iv_site'");
    target.llSite = view;
    view7f0a0399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_site();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEitaa, "field 'llEitaa' and method 'iv_eitaa'");
    target.llEitaa = view;
    view7f0a037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_eitaa();
      }
    });
    // The back button is held only in the private field, not on the activity, because only its
    // listener has to be removed later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0a02de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The connection-retry view and the tvRetry view both call tvAll_tryconnection and pass the
    // clicked view, so the handler can tell from v which one fired.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view7f0a064e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    view7f0a06ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field before doing any other work, so a second
    // unbind reaches the null check and throws.
    Act_contact_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.tv_version = null;
    target.webView = null;
    target.llLoading = null;
    target.layoutContact = null;
    target.layoutAbout = null;
    target.llTelegram = null;
    target.llInstagram = null;
    target.llSite = null;
    target.llEitaa = null;

    // Each listener captures the final target from the constructor, so removing the listeners
    // stops the views from keeping the activity reachable.
    view7f0a039b.setOnClickListener(null);
    view7f0a039b = null;
    view7f0a0382.setOnClickListener(null);
    view7f0a0382 = null;
    view7f0a0399.setOnClickListener(null);
    view7f0a0399 = null;
    view7f0a037a.setOnClickListener(null);
    view7f0a037a = null;
    view7f0a02de.setOnClickListener(null);
    view7f0a02de = null;
    view7f0a064e.setOnClickListener(null);
    view7f0a064e = null;
    view7f0a06ab.setOnClickListener(null);
    view7f0a06ab = null;
  }
}
