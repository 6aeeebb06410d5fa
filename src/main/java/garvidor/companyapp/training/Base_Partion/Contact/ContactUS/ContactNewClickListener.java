/*
 * Click handler that each clickable view of Act_contact_new gets, holding a fixed index. On a
 * click, the index selects which static dispatch method on the activity runs. Indices 0 to 8 are
 * matched explicitly, and any other value, including the 9 used for the Aparat row, falls to the
 * default branch.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;

/**
 * Routes clicks on the views of Act_contact_new to the activity, chosen by index.
 */
public final class ContactNewClickListener implements View.OnClickListener {
    /**
     * Set once by the activity's _bindViews and never changed.
     */
    public final int index;

    public final Act_contact_new activity;

    public ContactNewClickListener(Act_contact_new activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                Act_contact_new.dispatchBack(activity, view);
                break;
            case 1:
                Act_contact_new.dispatchTryConnection(activity, view);
                break;
            case 2:
                Act_contact_new.dispatchRetry(activity, view);
                break;
            case 3:
                Act_contact_new.dispatchSite(activity, view);
                break;
            case 4:
                Act_contact_new.dispatchInstagram(activity, view);
                break;
            case 5:
                Act_contact_new.dispatchTelegram(activity, view);
                break;
            case 6:
                Act_contact_new.dispatchEitaa(activity, view);
                break;
            case 7:
                Act_contact_new.dispatchWhatsapp(activity, view);
                break;
            case 8:
                Act_contact_new.dispatchYoutube(activity, view);
                break;
            // Any unmatched index lands here, so a new row needs its own case or it will open
            // Aparat.
            default:
                Act_contact_new.dispatchAparat(activity, view);
                break;
        }
    }
}
