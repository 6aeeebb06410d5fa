/*
 * Touch listener whose result comes entirely from
 * Adapter_Ticket_Single.disallowParentInterceptTouch, which gets the touched view and the motion
 * event.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.MotionEvent;
import android.view.View;

public final  class TicketTouchListener implements View.OnTouchListener {

    @Override
    public final  boolean onTouch(View v, MotionEvent event) {
        return Adapter_Ticket_Single.disallowParentInterceptTouch(v,event);
    }
}
