package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a submitted form.
 */
public class Ser_Submit {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
