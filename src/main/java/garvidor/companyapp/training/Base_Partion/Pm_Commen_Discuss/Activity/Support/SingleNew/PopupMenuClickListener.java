/*
 * Click listener for one popup menu entry: it keeps the adapter, a row position, the popup window
 * and an action code, and on click passes the first three and the clicked view to the static
 * Adapter_Ticket_Single handler that the code selects.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;
import android.widget.PopupWindow;

public final  class PopupMenuClickListener  implements View.OnClickListener {
    public final  int type;
    public final  Adapter_Ticket_Single adapter;
    public final  int position;
    public final  PopupWindow popupWindow;

    public PopupMenuClickListener(Adapter_Ticket_Single adapter_Ticket_Single, int position, PopupWindow popupWindow, int type) {
        this.type=type;
        this.adapter=adapter_Ticket_Single;
        this.position=position;
        this.popupWindow=popupWindow;
    }

    @Override
    public final void onClick(View v) {
        int i=type;
        Adapter_Ticket_Single adapterTicketSingle=adapter;

        PopupWindow popupWindow2=popupWindow;

        int position1=this.position;
        // Codes 0, 1 and 2 pick delete, edit and copy, and any other value, for example 3 or -1,
        // falls through to replyMenuClick.
        switch (i) {
            case 0:
                Adapter_Ticket_Single.deleteFromMenuClick(adapterTicketSingle,position1,popupWindow2,v);
                return;
            case 1:
                Adapter_Ticket_Single.editFromMenuClick(adapterTicketSingle,position1,popupWindow2,v);
                return;
            case 2:
                Adapter_Ticket_Single.copyMessageClick(adapterTicketSingle,position1,popupWindow2,v);
                return;
            default:
                Adapter_Ticket_Single.replyMenuClick(adapterTicketSingle,position1,popupWindow2,v);
                return;
        }
    }
}
