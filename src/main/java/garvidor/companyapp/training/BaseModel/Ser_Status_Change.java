package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a status answer. expire_time and active_duration (seconds) come with a sent login
 * code; total and sum_discount with a discount code.
 */
public class Ser_Status_Change {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("total")
    private String total;
    @SerializedName("sum_discount")
    private String sumDiscount;
    @SerializedName("expire_time")
    private int expireTime;
    @SerializedName("active_duration")
    private int active_duration;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal() {
        return total;
    }

    public String getSumDiscount() {
        return sumDiscount;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getActive_duration() {
        return active_duration;
    }
}
