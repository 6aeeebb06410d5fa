/*
 * Click handler of the delete confirm dialog: dismisses the dialog and asks the fragment's
 * presenter to delete this answer, sending the stored user uuid and api token, the ticket uuid,
 * the answer uuid, an admin flag and a new DeleteMessageCallback bound to this listener.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;

class DeleteMessageConfirmListener
  implements View.OnClickListener
{
  public final Frg_TicketFani fragment;
  public final Obj_Answers data;

  public DeleteMessageConfirmListener(Frg_TicketFani fragment, Obj_Answers data)
  {
    this.fragment = fragment;
    this.data = data;
  }
  
  @Override
  public void onClick(View view)
  {
    Frg_TicketFani.getDialog(this.fragment).dismiss();
    Obj_Answers answer = this.data;
    boolean adminDelete;
    // The flag is true only for an answer of type "admin" while the ticket mode is 2; getType()
    // must not be null.
    if ((answer.getType().equals("admin")) && (Frg_TicketFani.getTicketMode(this.fragment) == 2)) {
      adminDelete = true;
    } else {
      adminDelete = false;
    }
    Frg_TicketFani.getPresenter(this.fragment).deleteMessageTicket(Frg_TicketFani.getSharedPreference(this.fragment).get_uuid(), Frg_TicketFani.getSharedPreference(this.fragment).get_api_token(), Frg_TicketFani.getTicketUuid(this.fragment), answer.getUuid(), adminDelete, 0, new DeleteMessageCallback(this));
  }
}
