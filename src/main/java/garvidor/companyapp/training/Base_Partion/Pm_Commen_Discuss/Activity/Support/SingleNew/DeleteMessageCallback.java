/*
 * Updates the ticket fragment's message list as a delete request runs, created by
 * DeleteMessageConfirmListener for each delete. showWaitDelete and removeWaitDelete set and clear
 * the deleting flag on the row with the given uuid. ResponseDelete, on a true status, drops that
 * row together with any cached local copy of its file and that file's database record, and
 * otherwise shows the server message. Failures show error toasts, and the non-delete TView methods
 * do nothing. All list, context and database access goes through Frg_TicketFani's static accessors
 * with the fragment held by the confirm listener.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.widget.Toast;

import java.io.File;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;

class DeleteMessageCallback
  implements TView<Ser_Message_Store>
{
  public final DeleteMessageConfirmListener confirmListener;

  public DeleteMessageCallback(DeleteMessageConfirmListener outer)
  {
    this.confirmListener = outer;
  }
  
  @Override
  public void Response(Ser_Message_Store store) {}
  
  @Override
  public void ResponseDelete(Ser_Message_Store store, String uuid)
  {
    int i = 0;
    // On success, only the first row whose uuid matches is handled; the break stops the loop right
    // after the removal, so the index never runs past the shortened list.
    if (store.getStatus()) {
      while (i < Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().size()) {
        if (uuid.equals(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getUuid()))
        {
          // getFile() is dereferenced directly, so every answer must return a non-null file object
          // here; a null path means the message has no attachment and only the row is removed.
          if (Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getFile().getPath() != null)
          {
            // Remove the locally cached copy of the message's file, if any
            String fileName = Global.namefileEncrtput(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getFile().getPath());
            // The cached copy is looked up under the name Global.namefileEncrtput derives from the
            // server path, so nothing is deleted when the file was never downloaded.
            File file = Global.getProviderFindFile(Frg_TicketFani.getFragmentContext(this.confirmListener.fragment)).getFileByType(fileName, -1);
            if (file != null)
            {
              if (file.exists())
              {
                // The path goes to the player's checkStop before the file is deleted, and the
                // database row keyed by the same path is removed between open and close.
                Global.getPlayerProvider(Frg_TicketFani.getFragmentContext(this.confirmListener.fragment)).checkStop(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getFile().getPath());
                file.delete();
                Frg_TicketFani.getDbAdapter(this.confirmListener.fragment).open();
                Frg_TicketFani.getDbAdapter(this.confirmListener.fragment).DELETE_BYID_File(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getFile().getPath());
                Frg_TicketFani.getDbAdapter(this.confirmListener.fragment).close();
              }
            }
          }
          Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().remove(i);
          break;
        }
        i += 1;
      }
      // Runs even when no row matched, so the list is redrawn either way.
      Frg_TicketFani.getAdapter(this.confirmListener.fragment).notifyDataSetChanged();
      return;
    }
    // A false status shows the server's message; the "" + turns a null message into the text null
    // instead of throwing.
    Toast.makeText(Frg_TicketFani.getFragmentContext(this.confirmListener.fragment), "" + store.getMessage(), Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onFailure(String message) {}
  
  @Override
  public void onFailureDelete(String message)
  {
    Toast.makeText(Frg_TicketFani.getFragmentContext(this.confirmListener.fragment), R.string.errorserver, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void onServerFailure(Ser_Message_Store store) {}
  
  @Override
  public void onServerFailureDelete(Ser_Message_Store store)
  {
    Toast.makeText(Frg_TicketFani.getFragmentContext(this.confirmListener.fragment), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
  }
  
  @Override
  public void removeWait() {}
  
  @Override
  public void removeWaitDelete(String uuid)
  {
    // Clears the deleting flag set by showWaitDelete on the same row, whatever the outcome.
    int i = 0;
    while (i < Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().size())
    {
      if (uuid.equals(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getUuid()))
      {
        Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).setDeleteing(false);
        break;
      }
      i += 1;
    }
    Frg_TicketFani.getAdapter(this.confirmListener.fragment).notifyDataSetChanged();
  }
  
  @Override
  public void showWait() {}
  
  @Override
  public void showWaitDelete(String uuid)
  {
    // Marks the row as deleting so the adapter can redraw it while the request is pending.
    int i = 0;
    while (i < Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().size())
    {
      if (uuid.equals(Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).getUuid()))
      {
        Frg_TicketFani.getAdapter(this.confirmListener.fragment).getData().get(i).setDeleteing(true);
        break;
      }
      i += 1;
    }
    Frg_TicketFani.getAdapter(this.confirmListener.fragment).notifyDataSetChanged();
  }
}
