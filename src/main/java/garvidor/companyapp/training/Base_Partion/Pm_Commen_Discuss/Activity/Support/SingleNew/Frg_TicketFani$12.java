package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;

class Frg_TicketFani$12
  implements View.OnClickListener
{
  public final Frg_TicketFani this$0;
  public final Obj_Answers val$data;

  public Frg_TicketFani$12(Frg_TicketFani fragment, Obj_Answers data)
  {
    this.this$0 = fragment;
    this.val$data = data;
  }
  
  @Override
  public void onClick(View view)
  {
    // The dialog is dismissed before the request starts, so it cannot be tapped a second time.
    Frg_TicketFani.getDialog(this.this$0).dismiss();
    Obj_Answers answer = this.val$data;
    boolean adminDelete;
    // An admin deletion is requested only for answers of type "admin" while the ticket mode is 2.
    if ((answer.getType().equals("admin")) && (Frg_TicketFani.getTicketMode(this.this$0) == 2)) {
      adminDelete = true;
    } else {
      adminDelete = false;
    }
    Frg_TicketFani.getPresenter(this.this$0).deleteMessageTicket(Frg_TicketFani.getSharedPreference(this.this$0).get_uuid(), Frg_TicketFani.getSharedPreference(this.this$0).get_api_token(), Frg_TicketFani.getTicketUuid(this.this$0), answer.getUuid(), adminDelete, 0, new Frg_TicketFani$12$1(this));
  }
}
