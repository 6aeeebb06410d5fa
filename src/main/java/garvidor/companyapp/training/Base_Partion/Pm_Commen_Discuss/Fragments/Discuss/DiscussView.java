/*
 * Callbacks Frg_AllDiscuss implements for DiscussPresenter, in four groups of a wait pair, a
 * result and two failures: list loading, search, dislike and like. The fragment routes the search
 * and dislike results into its list and like handlers.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

public interface DiscussView {
    void showWait();

    void removeWait();

    void Response(Ser_Message response);

    void onServerFailure(Ser_Message response);

    void onFailure(String appErrorMessage);

    void showWaitserch();

    void removeWaitserch();

    void Responseserch(Ser_Message response);

    void onServerFailureserch(Ser_Message response);

    void onFailureserch(String appErrorMessage);

    /**
     * Frg_AllDiscuss leaves both dislike wait methods empty.
     */
    void showWait_dislike();

    void removeWait_dislike();

    void submit_dislike(Ser_Vote response);

    void onServerFailure_dislike(Ser_Vote response);

    void onFailure_dislike(String appErrorMessage);

    void showWaitLike();

    void removeWaitLike();

    void submit_vote(Ser_Vote response);

    void onServerFailureLike(Ser_Vote response);

    void onFailureLike(String appErrorMessage);
}
