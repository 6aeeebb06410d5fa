/*
 * Routes taps on the supporter list screen to its activity. The id given at construction picks the
 * action: 0 closes the screen, and every other id reloads the list from page one.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import android.view.View;

final class ActSupporterClickListener implements View.OnClickListener {

    private final Act_Supporter supporter;
    private final int clickId;

     ActSupporterClickListener(Act_Supporter supporter, int i) {

        this.clickId = i ;
        this.supporter = supporter;

    }

    @Override
    public final void onClick(View view) {
        switch (clickId) {
            case 0:
                supporter.Back();
                break;

            case 1:
                supporter.tvAll_tryconnection();

                break;
            case 2:
                supporter.tvAll_tryconnection();
                break;
            default:
                supporter.tvAll_tryconnection();
        }
    }
}
