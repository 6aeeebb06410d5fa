/*
 * Gson model of one question row: each field is filled from the JSON key named in its
 * SerializedName, and the Expose marks keep the fields in when Gson is built to skip unmarked
 * ones. Every field has a getter, but only description, admin_name and the two creation dates also
 * have setters, so those are the only values callers can change after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_File;

/**
 * One support conversation (the rows of the supporter list and the last message of a training).
 * status 0 is waiting for an answer, 1 answered.
 */
public class Obj_Question {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("user_name")
    @Expose
    private String user_name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("admin_name")
    @Expose
    private String admin_name;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("created_at_jalali")
    @Expose
    private String created_at_jalali;
    /**
     * A primitive int, so a response without the "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Parsed as a nested object from "file"; it stays null when the key is missing or null.
     */
    @SerializedName("file")
    @Expose
    private Obj_File file;

    public String getUuid() {
        return uuid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getImage() {
        return image;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at_jalali() {
        return created_at_jalali;
    }

    public void setCreated_at_jalali(String created_at_jalali) {
        this.created_at_jalali = created_at_jalali;
    }

    public int getStatus() {
        return status;
    }

    public Obj_File getFile() {
        return file;
    }
}
