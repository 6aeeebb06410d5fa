/*
 * Connects an Act_Main activity to its layout through ButterKnife. The constructor looks up each
 * view by resource ID, stores most of them in the activity's fields, and attaches debounced click
 * listeners that forward to the activity's handler methods. Views that carry a listener are also
 * kept in this object's private fields so the listener can be detached later, even when the
 * activity holds no field for the view. unbind undoes both steps and may run only once per
 * binding; the constructor needs the layout already in the window, or the first lookup throws.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;

import android.view.View;
import android.widget.ImageView;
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

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.R;

public class Act_Main_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private Act_Main target;

  /**
   * Each ...ListenerView field holds a view that got a click listener in the constructor. It is
   * kept so unbind can remove that listener, including for views such as tv_newverion or ivSearch
   * that the activity has no field for.
   */
  private View ivUserListenerView;

  private View tvRetrySplashListenerView;

  private View ivMessageListenerView;

  private View tvCountPmListenerView;

  private View ivProfileListenerView;

  private View tvNewVersionListenerView;

  private View ivCloseDrawerListenerView;

  private View tvMoreFreeFileListenerView;

  private View tvMoreCategorySingleListenerView;

  private View llUpdateDrawerListenerView;

  private View tvMoreCategoryListenerView;

  private View tvMoreBlogListenerView;

  private View tvMoreTrainListenerView;

  private View tvMoreShopListenerView;

  private View tvMoreTeachersListenerView;

  private View ivSearchListenerView;

  private View ivNavbarListenerView;

  /**
   * View lookups and listener setup touch the view hierarchy, so this must run on the main thread.
   */
  @UiThread
  public Act_Main_ViewBinding(Act_Main target) {
    // Searches from the window's decor view, so any view in the whole window can be found,
    // including views inside the drawer; getWindow needs an activity that is already attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Main_ViewBinding(final Act_Main target, View source) {
    this.target = target;

    // Temporary reused for each view that needs a listener, so the found view can be both stored
    // and wired without a second lookup.
    View view;
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
    target.sv_Main = Utils.findRequiredViewAsType(source, R.id.sv_Main, "field 'sv_Main'", NestedScrollView.class);
    target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    target.ll_blog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'll_blog'", LinearLayout.class);
    // The layout ID viewpagerTop differs from the field name viewPager_Slider, so renaming either
    // side means changing this line.
    target.viewPager_Slider = Utils.findRequiredViewAsType(source, R.id.viewpagerTop, "field 'viewPager_Slider'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.llChannelFroume = Utils.findRequiredViewAsType(source, R.id.llChannelFroume, "field 'llChannelFroume'", LinearLayout.class);
    target.rl_train = Utils.findRequiredViewAsType(source, R.id.rl_train, "field 'rl_train'", RelativeLayout.class);
    // Looked up without a type check, so any view class in the layout is accepted for this field;
    // the same holds for fl_slider, rlRetrySplash and rlCountPm.
    target.h_line_stories = Utils.findRequiredView(source, R.id.h_line_stories, "field 'h_line_stories'");
    target.rl_blog = Utils.findRequiredViewAsType(source, R.id.rl_blog, "field 'rl_blog'", RelativeLayout.class);
    target.rv_train = Utils.findRequiredViewAsType(source, R.id.rv_train, "field 'rv_train'", RecyclerView.class);
    target.rv_story = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rv_story'", RecyclerView.class);
    target.rv_Ads = Utils.findRequiredViewAsType(source, R.id.rv_Ads, "field 'rv_Ads'", RecyclerView.class);
    target.iv_banner_top = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'iv_banner_top'", ImageView.class);
    target.rl_best_offers = Utils.findRequiredViewAsType(source, R.id.rl_best_offers, "field 'rl_best_offers'", RelativeLayout.class);
    target.viewpagerOffer = Utils.findRequiredViewAsType(source, R.id.viewpagerOffer, "field 'viewpagerOffer'", ViewPager.class);
    target.fl_slider = Utils.findRequiredView(source, R.id.fl_slider, "field 'fl_slider'");
    target.rl_category = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rv_category'", RecyclerView.class);
    target.rv_category_single = Utils.findRequiredViewAsType(source, R.id.rv_category_single, "field 'rv_category_single'", RecyclerView.class);
    target.rv_navigation_drawer = Utils.findRequiredViewAsType(source, R.id.rv_navigation_drawer, "field 'rv_navigation_drawer'", RecyclerView.class);
    target.iv_banner_footer = Utils.findRequiredViewAsType(source, R.id.iv_banner_footer, "field 'iv_banner_footer'", ImageView.class);
    target.rl_teachers = Utils.findRequiredViewAsType(source, R.id.rl_teachers, "field 'rl_teachers'", RelativeLayout.class);
    target.rv_teachers = Utils.findRequiredViewAsType(source, R.id.rv_teachers, "field 'rv_teachers'", RecyclerView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.rv_Blog = Utils.findRequiredViewAsType(source, R.id.rv_Blog, "field 'rv_Blog'", RecyclerView.class);
    target.rvBtn = Utils.findRequiredViewAsType(source, R.id.rvBtn, "field 'rvBtn'", RecyclerView.class);
    target.rvBtn2 = Utils.findRequiredViewAsType(source, R.id.rvBtn2, "field 'rvBtn2'", RecyclerView.class);
    // Another case where the ID, drawer_layout, does not match the field name drawer.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", AdvanceDrawerLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.ll_teachers = Utils.findRequiredViewAsType(source, R.id.ll_teachers, "field 'll_teachers'", LinearLayout.class);
    target.ll_category = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'll_category'", LinearLayout.class);
    target.ll_special_offer = Utils.findRequiredViewAsType(source, R.id.ll_special_offer, "field 'll_special_offer'", LinearLayout.class);
    target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
    target.ll_category_single = Utils.findRequiredViewAsType(source, R.id.ll_category_single, "field 'll_category_single'", LinearLayout.class);
    target.ll_story = Utils.findRequiredViewAsType(source, R.id.ll_story, "field 'll_story'", LinearLayout.class);
    target.tv_name_user = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'tv_name_user'", TextView.class);
    // The description names both the field and the clickImg handler, so an error for a missing ID
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'clickImg'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is not. The listener is then attached to the same view.
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    ivUserListenerView = view;
    // ButterKnife's debouncing listener drops a click that arrives after another debounced click
    // but before the main thread runs the re-enable it posts. Two quick taps across any of these
    // views therefore run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivProfile below also calls clickImg, so both views lead to the same handler.
        target.clickImg();
      }
    });
    target.rl_new_verion = Utils.findRequiredViewAsType(source, R.id.rl_new_verion, "field 'rl_new_verion'", RelativeLayout.class);
    target.rvFreeFile = Utils.findRequiredViewAsType(source, R.id.rvFreeFile, "field 'rvFreeFile'", RecyclerView.class);
    target.ll_free_files = Utils.findRequiredViewAsType(source, R.id.ll_free_files, "field 'll_free_files'", LinearLayout.class);
    target.bvTrain = Utils.findRequiredViewAsType(source, R.id.bvTrain, "field 'bvTrain'", BtnView.class);
    target.bvQuiz = Utils.findRequiredViewAsType(source, R.id.bvQuiz, "field 'bvQuiz'", BtnView.class);
    target.bvDictionary = Utils.findRequiredViewAsType(source, R.id.bvDictionary, "field 'bvDictionary'", BtnView.class);
    target.bvMyDonwload = Utils.findRequiredViewAsType(source, R.id.bvMyDonwload, "field 'bvMyDonwload'", BtnView.class);
    target.bvMyTrain = Utils.findRequiredViewAsType(source, R.id.bvMyTrain, "field 'bvMyTrain'", BtnView.class);
    target.bvChannel = Utils.findRequiredViewAsType(source, R.id.bvChannel, "field 'bvChannel'", BtnView.class);
    target.bvForum = Utils.findRequiredViewAsType(source, R.id.bvForum, "field 'bvForum'", BtnView.class);
    target.bvProfile = Utils.findRequiredViewAsType(source, R.id.bvProfile, "field 'bvProfile'", BtnView.class);
    target.bvWallet = Utils.findRequiredViewAsType(source, R.id.bvWallet, "field 'bvWallet'", BtnView.class);
    target.bvContact = Utils.findRequiredViewAsType(source, R.id.bvContact, "field 'bvContact'", BtnView.class);
    // Stored as a plain View, not cast to a layout class.
    target.rlRetrySplash = Utils.findRequiredView(source, R.id.rlRetrySplash, "field 'rlRetrySplash'");
    view = Utils.findRequiredView(source, R.id.tvRetrySplash, "field 'tvRetrySplash' and method 'tvRetrySplash'");
    // The activity field takes this view uncast, as a plain View, while the same view also
    // receives the retry listener.
    target.tvRetrySplash = view;
    tvRetrySplashListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRetrySplash();
      }
    });
    // ivMessage is stored uncast and calls ivmsg, the same handler used for tv_count_pm below.
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'ivmsg'");
    target.ivMessage = view;
    ivMessageListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivmsg();
      }
    });
    // Shares ivmsg with ivMessage, so tapping the unread count behaves like tapping the message
    // icon; here the view is cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_count_pm, "field 'tv_count_pm' and method 'ivmsg'");
    target.tv_count_pm = Utils.castView(view, R.id.tv_count_pm, "field 'tv_count_pm'", TextView.class);
    tvCountPmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivmsg();
      }
    });
    // Second view wired to clickImg; like ivMessage it is stored without a cast.
    view = Utils.findRequiredView(source, R.id.ivProfile, "field 'ivProfile' and method 'clickImg'");
    target.ivProfile = view;
    ivProfileListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg();
      }
    });
    target.tvUpdateDrawer = Utils.findRequiredViewAsType(source, R.id.tvUpdateDrawer, "field 'tvUpdateDrawer'", TextView.class);
    target.tvVersionAppDrawer = Utils.findRequiredViewAsType(source, R.id.tvVersionAppDrawer, "field 'tvVersionAppDrawer'", TextView.class);
    target.rlCountPm = Utils.findRequiredView(source, R.id.rlCountPm, "field 'rlCountPm'");
    // Listener only, with no activity field. rl_new_verion, bound above, has a field but no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_newverion, "method 'new_version'");
    tvNewVersionListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_version();
      }
    });
    // The remaining bindings up to the end of the constructor attach a handler only. Each
    // description names the method alone, so a missing ID reports that method.
    view = Utils.findRequiredView(source, R.id.ivCloseDrawer, "method 'ivCloseDrawer'");
    ivCloseDrawerListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCloseDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_free_file, "method 'tv_more_free_file'");
    tvMoreFreeFileListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_free_file();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_category_single, "method 'tv_more_category_single'");
    tvMoreCategorySingleListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_category_single();
      }
    });
    view = Utils.findRequiredView(source, R.id.llUpdateDrawer, "method 'llUpdateDrawer'");
    llUpdateDrawerListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llUpdateDrawer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_category, "method 'tv_more_category'");
    tvMoreCategoryListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_category();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_blog, "method 'tv_more_blog'");
    tvMoreBlogListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_blog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_train, "method 'tv_more_train'");
    tvMoreTrainListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_train();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_shop, "method 'tv_more_shop'");
    tvMoreShopListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_shop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_teachers, "method 'tv_more_teachers'");
    tvMoreTeachersListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more_teachers();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    ivSearchListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
    // iv_navbar is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_navbar, "method 'onClickNavigationIcon'");
    ivNavbarListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The only handler here that receives the clicked view, passed through unchanged as p0.
        target.onClickNavigationIcon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the field can be cleared first while the rest of the method still reaches the
    // activity.
    Act_Main target = this.target;
    // A second call fails here before anything is changed, so a repeated unbind never half-clears
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so even if a later step throws, a further unbind
    // call stops at the check above.
    this.target = null;

    // Dropping the activity's references lets the views be freed along with the layout. Activity
    // code that reads any of these fields after unbind gets null, so such reads must be guarded or
    // must not happen.
    target.layout_main = null;
    target.sv_Main = null;
    target.ll_base = null;
    target.ll_blog = null;
    target.viewPager_Slider = null;
    target.indicator = null;
    target.llChannelFroume = null;
    target.rl_train = null;
    target.h_line_stories = null;
    target.rl_blog = null;
    target.rv_train = null;
    target.rv_story = null;
    target.rv_Ads = null;
    target.iv_banner_top = null;
    target.rl_best_offers = null;
    target.viewpagerOffer = null;
    target.fl_slider = null;
    target.rl_category = null;
    target.rv_category = null;
    target.rv_category_single = null;
    target.rv_navigation_drawer = null;
    target.iv_banner_footer = null;
    target.rl_teachers = null;
    target.rv_teachers = null;
    target.rl_shop = null;
    target.rv_shop = null;
    target.rv_tags = null;
    target.rv_Blog = null;
    target.rvBtn = null;
    target.rvBtn2 = null;
    target.drawer = null;
    target.ll_shop = null;
    target.ll_teachers = null;
    target.ll_category = null;
    target.ll_special_offer = null;
    target.ll_training = null;
    target.ll_category_single = null;
    target.ll_story = null;
    target.tv_name_user = null;
    target.iv_user = null;
    target.rl_new_verion = null;
    target.rvFreeFile = null;
    target.ll_free_files = null;
    target.bvTrain = null;
    target.bvQuiz = null;
    target.bvDictionary = null;
    target.bvMyDonwload = null;
    target.bvMyTrain = null;
    target.bvChannel = null;
    target.bvForum = null;
    target.bvProfile = null;
    target.bvWallet = null;
    target.bvContact = null;
    target.rlRetrySplash = null;
    target.tvRetrySplash = null;
    target.ivMessage = null;
    target.tv_count_pm = null;
    target.ivProfile = null;
    target.tvUpdateDrawer = null;
    target.tvVersionAppDrawer = null;
    // Last activity field cleared. Fields that were never assigned in the constructor, such as any
    // for tv_newverion, are not touched here.
    target.rlCountPm = null;

    // Each listener captured the activity. Removing it stops a late click from calling a handler
    // on an unbound activity and releases that reference. It relies on the constructor having
    // finished, since a field left null by a failed lookup would throw here.
    ivUserListenerView.setOnClickListener(null);
    ivUserListenerView = null;
    tvRetrySplashListenerView.setOnClickListener(null);
    tvRetrySplashListenerView = null;
    ivMessageListenerView.setOnClickListener(null);
    ivMessageListenerView = null;
    tvCountPmListenerView.setOnClickListener(null);
    tvCountPmListenerView = null;
    ivProfileListenerView.setOnClickListener(null);
    ivProfileListenerView = null;
    tvNewVersionListenerView.setOnClickListener(null);
    tvNewVersionListenerView = null;
    ivCloseDrawerListenerView.setOnClickListener(null);
    ivCloseDrawerListenerView = null;
    tvMoreFreeFileListenerView.setOnClickListener(null);
    tvMoreFreeFileListenerView = null;
    tvMoreCategorySingleListenerView.setOnClickListener(null);
    tvMoreCategorySingleListenerView = null;
    llUpdateDrawerListenerView.setOnClickListener(null);
    llUpdateDrawerListenerView = null;
    tvMoreCategoryListenerView.setOnClickListener(null);
    tvMoreCategoryListenerView = null;
    tvMoreBlogListenerView.setOnClickListener(null);
    tvMoreBlogListenerView = null;
    tvMoreTrainListenerView.setOnClickListener(null);
    tvMoreTrainListenerView = null;
    tvMoreShopListenerView.setOnClickListener(null);
    tvMoreShopListenerView = null;
    tvMoreTeachersListenerView.setOnClickListener(null);
    tvMoreTeachersListenerView = null;
    ivSearchListenerView.setOnClickListener(null);
    ivSearchListenerView = null;
    // After this last pair the binding holds no reference to any view or to the activity.
    ivNavbarListenerView.setOnClickListener(null);
    ivNavbarListenerView = null;
  }
}
