package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;
import android.view.ViewTreeObserver;

/** Forwards a global layout change of the view to the fragment together with a follow-up task. */
public final class TicketLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Frg_TicketFani ticketFragment;
    public final View view;
    public final Runnable layoutTask;

    public TicketLayoutListener(Frg_TicketFani fragment, View view, Runnable layoutTask) {
        this.ticketFragment = fragment;
        this.view = view;
        this.layoutTask = layoutTask;
    }

    @Override
    public final void onGlobalLayout() {
        Frg_TicketFani.dispatchKeyboardHiddenPost(ticketFragment, view, layoutTask);
    }
}
