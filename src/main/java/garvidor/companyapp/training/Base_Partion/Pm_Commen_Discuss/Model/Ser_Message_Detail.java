/*
 * Ser_Message_Detail maps the response for a single message thread. It holds one Obj_Message, the
 * upload limit, the question-subscription state, and support-reservation details that include the
 * assigned support user. Only the first four fields have setters. Gson sets the reservation fields
 * and SupportUserInfo, and after parsing they can only be read.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ser_Message_Detail {

    @SerializedName("data")
    @Expose
    private Obj_Message data;
    @SerializedName("max_upload_size")
    @Expose
    private int max_upload_size;
    @SerializedName("question-subscription_status")
    @Expose
    private boolean subscription_status;
    @SerializedName("question-subscription_message")
    @Expose
    private String subscription_message;
    /**
     * A raw int code, not a flag. The shown code gives no mapping for its values, and a missing
     * key reads as 0.
     */
    @SerializedName("support_reserve_status")
    @Expose
    private int support_reserve_status;
    @SerializedName("response_time_text")
    @Expose
    private String response_time_text;
    @SerializedName("support_reserve_text")
    @Expose
    private String support_reserve_text;
    /**
     * Null when the response has no "support_user_information" key.
     */
    @SerializedName("support_user_information")
    @Expose
    private SupportUserInfo support_user_information;

    /**
     * A non-static inner class that holds the support user's name, uuid and image as plain
     * strings. It has getters only, and each field is null when its key is missing.
     */
    public class SupportUserInfo {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("image")
        @Expose
        private String image;

        public String getName() {
            return name;
        }

        public String getUuid() {
            return uuid;
        }

        public String getImage() {
            return image;
        }

    }


    public Obj_Message getData() {
        return this.data;
    }

    public void setData(Obj_Message data) {
        this.data = data;
    }

    public int getMax_upload_size() {
        return this.max_upload_size;
    }

    public void setMax_upload_size(int size) {
        this.max_upload_size = size;
    }


    public String getSubscription_message() {
        return this.subscription_message;
    }

    public void setSubscription_message(String subscription_message) {
        this.subscription_message = subscription_message;
    }

    public boolean isSubscription_status() {
        return this.subscription_status;
    }

    public void setSubscription_status(boolean subscription_status) {
        this.subscription_status = subscription_status;
    }

    public int getSupport_reserve_status() {
        return support_reserve_status;
    }

    public String getResponse_time_text() {
        return response_time_text;
    }

    public String getSupport_reserve_text() {
        return support_reserve_text;
    }

    public SupportUserInfo getSupport_user_information() {
        return support_user_information;
    }
}
