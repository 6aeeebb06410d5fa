/*
 * Binds the ticket fragment's views: it reads twenty-three views by id from the given root into
 * the fragment's fields and hooks five views to click handlers. Only the two-argument constructor
 * exists, so the caller must supply the root view to search. Three handlers receive the clicked
 * view, while the other two take no arguments. unbind() may be called at most once. It clears all
 * twenty-three fields, then detaches the five listeners and forgets the views it kept for that
 * purpose.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Frg_TicketFani_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). Null marks a cleared binding.
   */
  private Frg_TicketFani target;

  /**
   * Clickable views are kept here as well as in the fragment, because unbind() nulls the
   * fragment's fields before it removes listeners. cvSendEdit has no fragment field at all, so
   * this is its only reference.
   */
  private View deleteFileView;

  private View ivPlayVoiceView;

  private View ivBackView;

  private View tvRevivalShareView;

  private View cvSendEditView;

  @UiThread
  public Frg_TicketFani_ViewBinding(Frg_TicketFani target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView returns an untyped View and is used where the field takes a plain
    // View. The typed variant also checks the class.
    target.rl_Main = Utils.findRequiredView(source, R.id.rl_Main, "field 'rl_Main'");
    target.tvNoitem = Utils.findRequiredViewAsType(source, R.id.tvNoitem, "field 'tvNoitem'", TextView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llEditSection = Utils.findRequiredView(source, R.id.llEditSection, "field 'llEditSection'");
    target.tvEditOldMessage = Utils.findRequiredViewAsType(source, R.id.tvEditOldMessage, "field 'tvEditOldMessage'", RichText.class);
    target.ivCloseEditMessage = Utils.findRequiredViewAsType(source, R.id.ivCloseEditMessage, "field 'ivCloseEditMessage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llFileSection = Utils.findRequiredView(source, R.id.llFileSection, "field 'llFileSection'");
    target.tv_size_file = Utils.findRequiredViewAsType(source, R.id.tv_size_file, "field 'tv_size_file'", TextView.class);
    target.iv_media_question = Utils.findRequiredViewAsType(source, R.id.iv_media_question, "field 'iv_media_question'", ImageView.class);
    // When a view is both a field and a click target, it is looked up once. castView then checks
    // its type before it is stored in the fragment, and the untyped reference is kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.delete_file, "field 'delete_file' and method 'onClickdelete_file'");
    target.delete_file = Utils.castView(view, R.id.delete_file, "field 'delete_file'", TextView.class);
    deleteFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClickdelete_file receives the delete_file view
        // itself.
        target.onClickdelete_file(p0);
      }
    });
    target.progressView_horizontal = Utils.findRequiredViewAsType(source, R.id.progressView_horizontal, "field 'progressView_horizontal'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivPlayVoice, "field 'ivPlayVoice' and method 'ivPlayVoice'");
    target.ivPlayVoice = Utils.castView(view, R.id.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
    ivPlayVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPlayVoice();
      }
    });
    target.llVoice = Utils.findRequiredView(source, R.id.llVoice, "field 'llVoice'");
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    // iv_back is stored untyped in the fragment, unlike the other clickable fields, which are cast
    // to TextView or ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = view;
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    target.editTextEdit = Utils.findRequiredViewAsType(source, R.id.editTextEdit, "field 'editTextEdit'", EditText.class);
    target.tvShareSub = Utils.findRequiredViewAsType(source, R.id.tvShareSub, "field 'tvShareSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRevivalShare, "field 'tvRevivalShare' and method 'tvRevivalShare'");
    target.tvRevivalShare = Utils.castView(view, R.id.tvRevivalShare, "field 'tvRevivalShare'", TextView.class);
    tvRevivalShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRevivalShare(p0);
      }
    });
    target.ivShareSub = Utils.findRequiredViewAsType(source, R.id.ivShareSub, "field 'ivShareSub'", ImageView.class);
    target.cvShare = Utils.findRequiredView(source, R.id.cvShare, "field 'cvShare'");
    target.darkOverlay = Utils.findRequiredView(source, R.id.dark_overlay, "field 'darkOverlay'");
    // cvSendEdit is only a click target, and nothing is written into the fragment for it.
    view = Utils.findRequiredView(source, R.id.cvSendEdit, "method 'cvSendEdit'");
    cvSendEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cvSendEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_TicketFani target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind() fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.rl_Main = null;
    target.tvNoitem = null;
    target.pv_loadingbt = null;
    target.rvList = null;
    target.llEditSection = null;
    target.tvEditOldMessage = null;
    target.ivCloseEditMessage = null;
    target.tv_title = null;
    target.llFileSection = null;
    target.tv_size_file = null;
    target.iv_media_question = null;
    target.delete_file = null;
    target.progressView_horizontal = null;
    target.ivPlayVoice = null;
    target.llVoice = null;
    target.seekbar = null;
    target.iv_back = null;
    target.editTextEdit = null;
    target.tvShareSub = null;
    target.tvRevivalShare = null;
    target.ivShareSub = null;
    target.cvShare = null;
    target.darkOverlay = null;

    // Listeners are removed through the kept references, since the matching fragment fields are
    // already null at this point.
    deleteFileView.setOnClickListener(null);
    deleteFileView = null;
    ivPlayVoiceView.setOnClickListener(null);
    ivPlayVoiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRevivalShareView.setOnClickListener(null);
    tvRevivalShareView = null;
    cvSendEditView.setOnClickListener(null);
    cvSendEditView = null;
  }
}
