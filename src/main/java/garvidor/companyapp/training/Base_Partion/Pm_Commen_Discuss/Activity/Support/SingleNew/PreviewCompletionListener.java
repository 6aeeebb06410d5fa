/*
 * Resets a voice preview when playback reaches its end. It stops and releases the fragment's
 * MediaPlayer, clears the field, rewinds the stored position to zero, swaps the icon back to play
 * and cancels the scheduled progress updates.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.media.MediaPlayer;

import androidx.appcompat.content.res.AppCompatResources;

import garvidor.companyapp.training.R;

class PreviewCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  public final Frg_TicketFani.Asynccreate asyncTask;

  public PreviewCompletionListener(Frg_TicketFani.Asynccreate asynccreate)
  {
    this.asyncTask = asynccreate;
  }
  
  @Override
  public void onCompletion(MediaPlayer player)
  {
    Frg_TicketFani.Asynccreate task = this.asyncTask;
    // The callback's own player argument is replaced by the fragment's field, so a player the
    // fragment has already dropped is not touched.
    player = task.fragment.mediaPlayer;
    if (player != null)
    {
      player.stop();
      task.fragment.mediaPlayer.release();
      task.fragment.mediaPlayer = null;
      Frg_TicketFani.setPlayerPosition(task.fragment, 0);
      task.fragment.playVoiceIcon.setImageDrawable(AppCompatResources.getDrawable(Frg_TicketFani.getFragmentContext(task.fragment), R.drawable.ic_play_circle));
    }
    // Runs even when no player remains, so pending updates still stop.
    Frg_TicketFani.getHandler(task.fragment).removeCallbacks(Frg_TicketFani.getUpdateRunnable(task.fragment));
  }
}
