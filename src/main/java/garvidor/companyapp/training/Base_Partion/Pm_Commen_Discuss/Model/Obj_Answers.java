/*
 * Holds one answer in a discussion, filled by Gson from JSON whose keys are named by each
 * @SerializedName. An answer can hold further answers in its answer list and a single reply of the
 * same type, so a thread forms a tree of this one class. Three more fields, a parent position plus
 * deleting and editing flags, have no JSON mapping and are set only from code. Keys missing from
 * the JSON leave numbers at 0, booleans false and references null.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;

public class Obj_Answers {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("summary")
    private String summary;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    /**
     * seen has a getter but no setter, so only parsing fills it.
     */
    @Expose
    @SerializedName("seen")
    private int seen;

    @Expose
    @SerializedName("created_at_jalali")
    private String createdAtJalali;

    @Expose
    @SerializedName("likes_count")
    private int likes_count;

    @Expose
    @SerializedName("disLikes_count")
    private int disLikes_count;


    /**
     * Child answers of this same type, nested as deep as the JSON goes; a missing key gives null,
     * not an empty list.
     */
    @Expose
    @SerializedName("answer")
    private List<Obj_Answers> answer;

    @Expose
    @SerializedName("file")
    private Obj_File file;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("full_name")
    private String full_name;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("status_message")
    private String status_message;

    /**
     * A single nested answer; like seen, it can be read but has no setter.
     */
    @Expose
    @SerializedName("reply")
    private Obj_Answers reply;

    @Expose
    @SerializedName("can_delete")
    private boolean canDelete;

    /**
     * is_edited comes from the server and is read through getEdited, while isEditing below is a
     * separate local flag.
     */
    @Expose
    @SerializedName("is_edited")
    private boolean isEdited;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("admin")
    private String admin;

    @Expose
    @SerializedName("vote_status")
    private int vote_status;


    private int parentPosition;


    /**
     * This flag and isEditing start false and live only on this object. An answer parsed again
     * from JSON starts with both false.
     */
    private boolean isDeleteing = false;


    private boolean isEditing = false;

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isDeleteing() {
        return isDeleteing;
    }

    public void setDeleteing(boolean deleteing) {
        isDeleteing = deleteing;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean getEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Obj_Answers getReply() {
        return reply;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public String getStatus_message() {
        return status_message;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Obj_File getFile() {
        return file;
    }

    public void setFile(Obj_File file) {
        this.file = file;
    }

    public List<Obj_Answers> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Obj_Answers> answer) {
        this.answer = answer;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getDisLikes_count() {
        return disLikes_count;
    }

    public void setDisLikes_count(int disLikes_count) {
        this.disLikes_count = disLikes_count;
    }


    public String getCreatedAtJalali() {
        return createdAtJalali;
    }

    public void setCreatedAtJalali(String createdAtJalali) {
        this.createdAtJalali = createdAtJalali;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSeen() {
        return seen;
    }

}
