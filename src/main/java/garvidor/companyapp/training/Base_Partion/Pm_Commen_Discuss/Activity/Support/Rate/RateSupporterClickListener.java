/*
 * Sends a click to the activity: index 0 calls submitClicked, and any other index calls
 * backClicked.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate;

import android.view.View;

public final class RateSupporterClickListener implements View.OnClickListener {
  public final Act_RateSupporter supporter;

  public final int index;

  public RateSupporterClickListener(Act_RateSupporter supporter, int index) {
    this.supporter = supporter;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
      Act_RateSupporter.submitClicked(supporter, view);
      break;

      default:
      Act_RateSupporter.backClicked(supporter, view);
      break;
    }
  }
}
