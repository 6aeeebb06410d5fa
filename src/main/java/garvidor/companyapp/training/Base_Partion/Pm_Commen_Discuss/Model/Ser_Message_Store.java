/*
 * Ser_Message_Store maps the reply to storing a message. It holds a success flag, a text message,
 * and the stored answer, which is read from the "data" key but exposed as getTicketMessage.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Message_Store {
    @SerializedName("data")
    @Expose
    private Obj_Answers data;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return this.status;
    }

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Obj_Answers getTicketMessage() {
        return this.data;
    }

    public void setTicketMessage(Obj_Answers data) {
        this.data = data;
    }
}
