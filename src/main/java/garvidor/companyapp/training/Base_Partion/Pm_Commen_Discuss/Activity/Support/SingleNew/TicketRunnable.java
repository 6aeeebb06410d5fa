/*
 * Lets one Runnable class stand for two deferred fragment tasks. Index 0 runs the stop-record call
 * and every other index runs the emoji-picker call, on whichever thread runs it.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

/** Runs one of the fragment's tasks, chosen by index. */
public final class TicketRunnable implements Runnable {
    public final int index;
    public final Frg_TicketFani ticketFragment;
    public TicketRunnable(Frg_TicketFani fragment, int index) {
        this.index = index;
        this.ticketFragment = fragment;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                Frg_TicketFani.callStopRecord(ticketFragment);
                break;
            default:
                Frg_TicketFani.callShowEmojiPicker(ticketFragment);
                break;
        }
    }
}
