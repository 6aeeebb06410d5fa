/*
 * Routes clicks from many ticket-fragment views through one listener class. Each instance stores
 * the fragment and an integer index. onClick switches on that index and calls the matching static
 * dispatch method with the fragment and the clicked view. Indices 0 through 12 each have their own
 * handler, and every other value goes to the reserve handler.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

/** Forwards a view click to one of the fragment's handlers, chosen by index. */
public final class TicketClickListener implements View.OnClickListener {
    public final Frg_TicketFani ticketFragment;
    /**
     * Fixed at construction and read on every click. It must equal the number the fragment used
     * when it wired the view, because a wrong index calls another handler without any error.
     */
    public final int index;

    public TicketClickListener(Frg_TicketFani fragment, int index) {
        this.index = index;
        this.ticketFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Frg_TicketFani.dispatchDeleteMessageCancel(ticketFragment, view);
                break;
            case 1:
                Frg_TicketFani.dispatchRefreshClick(ticketFragment, view);
                break;
            case 2:
                Frg_TicketFani.dispatchInitListClick(ticketFragment, view);
                break;
            case 3:
                Frg_TicketFani.dispatchSupporterClick(ticketFragment, view);
                break;
            case 4:
                Frg_TicketFani.dispatchEmojiHideClick(ticketFragment, view);
                break;
            case 5:
                Frg_TicketFani.dispatchBackClick(ticketFragment, view);
                break;
            case 6:
                Frg_TicketFani.dispatchRevivalShareClick(ticketFragment, view);
                break;
            case 7:
                Frg_TicketFani.dispatchCloseReplyClick(ticketFragment, view);
                break;
            case 8:
                Frg_TicketFani.dispatchCloseSearchClick(ticketFragment, view);
                break;
            case 9:
                Frg_TicketFani.dispatchSearchClick(ticketFragment, view);
                break;
            case 10:
                Frg_TicketFani.dispatchMoreToolbarClick(ticketFragment, view);
                break;
            case 11:
                Frg_TicketFani.dispatchDeleteFileClick(ticketFragment, view);
                break;
            case 12:
                Frg_TicketFani.dispatchPlayVoiceClick(ticketFragment, view);
                break;
            // Catch-all for every index outside 0 to 12, for example 13 or -1. A new handler
            // therefore needs its own case above this default, or it will call the reserve
            // handler.
            default:
                Frg_TicketFani.dispatchReserveClick(ticketFragment, view);
                break;
        }
    }
}
