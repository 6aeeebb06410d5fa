/*
 * Contract for the contact screen: a wait pair (showWait, removeWait) and three result callbacks,
 * Response, onServerFailure (both taking Ser_AboutUs) and onFailure with a message.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;

public interface ContactView {
    void showWait();

    void removeWait();

    void Response(Ser_AboutUs ser_aboutUs);

    void onServerFailure(Ser_AboutUs ser_aboutUs);

    void onFailure(String failure);
}
