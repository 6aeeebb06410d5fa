/*
 * Callbacks a special-offer request reports to its view: waiting, the slider result, server or
 * network failure, and user or device blocks.
 */
package garvidor.companyapp.training.Base_Partion.Special;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;

public interface SpecialView {
    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders ser_sliders);

    void onServerFailure_special_offer(Ser_Sliders ser_sliders);

    void onFailure_special_offer(String message);

    void blockUser();

    void blockDevice();
}
