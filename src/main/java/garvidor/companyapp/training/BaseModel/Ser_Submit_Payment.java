package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a payment answer: a gateway url to open, or the wallet balance after payment.
 */
public class Ser_Submit_Payment {
    @SerializedName("status")
    private boolean status;
    @SerializedName("url")
    private String url;
    @SerializedName("message")
    private String message;
    @SerializedName("wallet")
    private String wallet;

    public boolean isStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getWallet() {
        return wallet;
    }
}
