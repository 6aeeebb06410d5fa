/*
 * Callbacks a ticket screen receives for three separate server operations: loading the ticket's
 * detail, sending a message and uploading a file. Each operation has its own show and remove wait
 * pair and a success method taking the parsed model. Each also has an onFailure variant with an
 * error string and an onServerFailure variant that receives the model itself.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;

public abstract interface SingleTicketListView
{
  public abstract void Response(Ser_Message_Detail messageDetail);
  
  public abstract void ResponseSendMessage(Ser_Message message);
  
  public abstract void Upload_File(Ser_Upload_File uploadFile);
  
  public abstract void onFailure(String error);
  
  public abstract void onFailureSendMessage(String error);
  
  public abstract void onFailure_upload(String error);
  
  public abstract void onFinish();
  
  /**
   * Unlike onFailure, this gets the response model rather than a message string.
   */
  public abstract void onServerFailure(Ser_Message_Detail messageDetail);
  
  public abstract void onServerFailureSendMessage(Ser_Message message);
  
  public abstract void onServerFailure_upload(Ser_Upload_File uploadFile);
  
  public abstract void removeWait();
  
  public abstract void removeWaitSendMessage();
  
  public abstract void removeWait_upload();
  
  public abstract void showWait();
  
  public abstract void showWaitSendMessage();
  
  /**
   * Only the upload path has a percent-based progress method.
   */
  public abstract void showWait_percent(int percent);
  
  public abstract void showWait_upload();
}
