package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Send;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;

/**
 * A message on one support question (extra question_uuid, from Act_Support_Single): the message
 * screen, which sends it through UploadMessagePresenter to the question's supporter.
 */
public class Act_SendSupportMessage extends Act_UploadMessage {
}
