/*
 * Callbacks for a comment list screen: one group for loading the list as Ser_Message, and one for
 * submitting a like, answered with Ser_Vote.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;

public interface CommentsView {
    void showWait();

    void removeWait();

    void Get_List_Comments(Ser_Message response);

    void onServerFailure(Ser_Message response);

    void onFailure(String appErrorMessage);

    void showWaitLike();

    void removeWaitLike();

    void submit_vote(Ser_Vote response);

    void onServerFailureLike(Ser_Vote response);

    void onFailureLike(String appErrorMessage);
}
