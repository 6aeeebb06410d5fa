/*
 * Binds the Act_List_All_Shop layout to that activity's fields and click handlers and releases
 * them in unbind. The constructor resolves each required id beneath a source view, casting most of
 * them to a concrete widget type. It then installs debounced click listeners that forward to the
 * activity's basket, back and tvAll_tryconnection methods. Views bound only for clicks are stored
 * here rather than on the activity so unbind can detach them. Layout ids and field names do not
 * always match, so renaming either side means editing the lookup here as well.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import CustomView.BtnView;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.R;

public class Act_List_All_Shop_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses it as the already-cleared
   * check.
   */
  private Act_List_All_Shop target;

  /**
   * These seven views carry listeners. Keeping them here lets unbind remove each one, even though
   * six of them are not fields on the activity.
   */
  private View ivBasketView;

  private View ivBackView;

  private View tvAllTryconnectionView;

  private View tvRetryView;

  private View tvAllTryconnectionMainView;

  private View tvRetryMainView;

  private View ivSearchView;

  @UiThread
  public Act_List_All_Shop_ViewBinding(Act_List_All_Shop target) {
    // Defaults the search root to the decor view, so the layout must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_List_All_Shop_ViewBinding(final Act_List_All_Shop target, View source) {
    this.target = target;

    View view;
    // The no-wifi, loading and retry panels come in two sets, the plain ids and the _main ids, and
    // the activity holds each one as its own field.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWif_main = Utils.findRequiredViewAsType(source, R.id.rlNoWif_main, "field 'rlNoWif_main'", RelativeLayout.class);
    target.rlLoading_main = Utils.findRequiredViewAsType(source, R.id.rlLoading_main, "field 'rlLoading_main'", RelativeLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rlRetry_main = Utils.findRequiredViewAsType(source, R.id.rlRetry_main, "field 'rlRetry_main'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Field and id names differ here: recycler_categories feeds recyclerCategories. Below,
    // recycler_Train_Product feeds recyclerProduct and view_pager_slider feeds mViewPager.
    target.recyclerCategories = Utils.findRequiredViewAsType(source, R.id.recycler_categories, "field 'recyclerCategories'", RecyclerView.class);
    target.tvNoitemCategories = Utils.findRequiredViewAsType(source, R.id.tvNoitemCategories, "field 'tvNoitemCategories'", TextView.class);
    target.recyclerProduct = Utils.findRequiredViewAsType(source, R.id.recycler_Train_Product, "field 'recyclerProduct'", RecyclerView.class);
    target.tvNoitemTrains = Utils.findRequiredViewAsType(source, R.id.tvNoitemTrains, "field 'tvNoitemTrains'", TextView.class);
    target.tv_subCategory = Utils.findRequiredViewAsType(source, R.id.tv_subCategory, "field 'tv_subCategory'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // iv_basket is stored as a plain View on the activity and also gets a click listener, so it
    // appears both in the field list and in the listener list of unbind.
    view = Utils.findRequiredView(source, R.id.iv_basket, "field 'iv_basket' and method 'iv_basket'");
    target.iv_basket = view;
    ivBasketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_basket();
      }
    });
    target.rlLp_slider = Utils.findRequiredViewAsType(source, R.id.rlLp_slider, "field 'rlLp_slider'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The five BtnView fields are only looked up; this class attaches no listeners to them.
    target.bvOrder = Utils.findRequiredViewAsType(source, R.id.bvOrder, "field 'bvOrder'", BtnView.class);
    target.bvContact = Utils.findRequiredViewAsType(source, R.id.bvContact, "field 'bvContact'", BtnView.class);
    target.bvBasket = Utils.findRequiredViewAsType(source, R.id.bvBasket, "field 'bvBasket'", BtnView.class);
    target.bvFav = Utils.findRequiredViewAsType(source, R.id.bvFav, "field 'bvFav'", BtnView.class);
    target.bvProfile = Utils.findRequiredViewAsType(source, R.id.bvProfile, "field 'bvProfile'", BtnView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Back is method-only, so this view is not written to the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Back();
      }
    });
    // From here, four retry-style views (tvAll_tryconnection, tvRetry and their _main
    // counterparts) all forward to the single tvAll_tryconnection method. A
    // DebouncingOnClickListener on each one filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAllTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection_main, "method 'tvAll_tryconnection'");
    tvAllTryconnectionMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry_main, "method 'tvAll_tryconnection'");
    tvRetryMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Search, "method 'tvAll_tryconnection'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_List_All_Shop target = this.target;
    // Throws on a second unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners. All 25 activity fields go to null, so any later access
    // to them from the activity sees null.
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rlNoWif_main = null;
    target.rlLoading_main = null;
    target.ll_main = null;
    target.rlRetry = null;
    target.rlRetry_main = null;
    target.tv_title = null;
    target.recyclerCategories = null;
    target.tvNoitemCategories = null;
    target.recyclerProduct = null;
    target.tvNoitemTrains = null;
    target.tv_subCategory = null;
    target.edtSearch = null;
    target.iv_basket = null;
    target.rlLp_slider = null;
    target.mViewPager = null;
    target.indicator = null;
    target.tvCount = null;
    target.bvOrder = null;
    target.bvContact = null;
    target.bvBasket = null;
    target.bvFav = null;
    target.bvProfile = null;
    target.nestedScrollView = null;

    // Each listener holds the final target from the constructor, so detaching all seven removes
    // every reference these views keep to the activity.
    ivBasketView.setOnClickListener(null);
    ivBasketView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllTryconnectionView.setOnClickListener(null);
    tvAllTryconnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvAllTryconnectionMainView.setOnClickListener(null);
    tvAllTryconnectionMainView = null;
    tvRetryMainView.setOnClickListener(null);
    tvRetryMainView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
