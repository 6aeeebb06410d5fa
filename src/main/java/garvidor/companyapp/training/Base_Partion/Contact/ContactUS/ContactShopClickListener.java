/*
 * Click handler for Act_contact_shop views, holding a fixed index. Index 0 goes back, 1 opens the
 * chat, and any other value dials the phone.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.view.View;

/**
 * Routes clicks on the views of Act_contact_shop to the activity, chosen by index.
 */
public final class ContactShopClickListener implements View.OnClickListener {
    public final int index;

    public final Act_contact_shop activity;

    public ContactShopClickListener(Act_contact_shop activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Index 2 from _bindViews reaches the phone action through the default branch.
        switch (this.index) {
            case 0:
                Act_contact_shop.dispatchBack(activity, view);
                break;
            case 1:
                Act_contact_shop.dispatchChat(activity, view);
                break;
            default:
                Act_contact_shop.dispatchPhone(activity, view);
                break;
        }
    }
}
