/*
 * Ser_Message is the Gson-mapped body of a paged message-list response. It holds a list of
 * Obj_Message entries with Obj_Links and Obj_Meta paging blocks, and beside them status flags, a
 * text message, a single posted answer, the question-subscription state and the upload limits for
 * sound and video. Gson fills each field from the JSON key named in its @SerializedName, and
 * callers read the values through the plain getters. The setters only overwrite a field and check
 * nothing. A key missing from the JSON leaves its field at the Java default, so lists and objects
 * may be null and numbers or flags 0 or false.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Links;
import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Message {

    @SerializedName("data")
    @Expose
    private List<Obj_Message> data;
    @SerializedName("links")
    @Expose
    private Obj_Links links;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;
    @SerializedName("max_upload_size")
    @Expose
    private int max_upload_size;
    /**
     * Bound to the "question_message" key, although the field and its getter and setter use the
     * name ticketMessage. Search by the JSON key when tracing this value back to the server.
     */
    @SerializedName("question_message")
    @Expose
    private Obj_Answers ticketMessage;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("question-subscription_status")
    @Expose
    private boolean subscription_status;
    @SerializedName("question-subscription_message")
    @Expose
    private String subscription_message;
    /**
     * The sound and video sizes are strings, unlike max_upload_size, which is an int. Any
     * comparison with a real file size needs parsing first.
     */
    @SerializedName("sound_size")
    @Expose
    private String sound_size;
    @SerializedName("sound_mime")
    @Expose
    private String sound_mime;
    @SerializedName("video_size")
    @Expose
    private String video_size;
    @SerializedName("video_mime")
    @Expose
    private String video_mime;

    public List<Obj_Message> getData() {
        return this.data;
    }

    public void setData(List<Obj_Message> data) {
        this.data = data;
    }

    public Obj_Links getLinks() {
        return this.links;
    }

    public void setLinks(Obj_Links links) {
        this.links = links;
    }

    public Obj_Meta getMeta() {
        return this.meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }

    public int getMax_upload_size() {
        return this.max_upload_size;
    }

    public void setMax_upload_size(int size) {
        this.max_upload_size = size;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Obj_Answers getTicketMessage() {
        return this.ticketMessage;
    }

    public void setTicketMessage(Obj_Answers ticketMessage) {
        this.ticketMessage = ticketMessage;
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

    public String getSound_size() {
        return this.sound_size;
    }

    public void setSound_size(String sound_size) {
        this.sound_size = sound_size;
    }

    public String getSound_mime() {
        return this.sound_mime;
    }

    public void setSound_mime(String sound_mime) {
        this.sound_mime = sound_mime;
    }

    public String getVideo_size() {
        return this.video_size;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public String getVideo_mime() {
        return this.video_mime;
    }

    public void setVideo_mime(String video_mime) {
        this.video_mime = video_mime;
    }

}
