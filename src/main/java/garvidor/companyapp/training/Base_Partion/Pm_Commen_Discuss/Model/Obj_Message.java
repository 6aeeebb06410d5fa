/*
 * Holds one discussion message as parsed by Gson, each field bound to a JSON key by its
 * @SerializedName and read through plain getters and setters. Besides text and counters it carries
 * nested objects: a user, a file, meta, tags, an inner detail object with its own comment and vote
 * status, and two separate lists of Obj_Answers. Fields whose key is missing keep Java defaults,
 * so numbers read 0 and lists and objects read null.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

public class Obj_Message {

    /**
     * A non-static inner class for the object under the "detail" key. Java code outside
     * Obj_Message can create one only through an enclosing instance, as in message.new detail().
     */
    public class detail {

        @Expose
        @SerializedName("comment_status")
        private int comment_status;

        /**
         * This vote_status is separate from the top-level vote_status below. Each is filled from
         * its own place in the JSON, and neither setter updates the other.
         */
        @Expose
        @SerializedName("vote_status")
        private int vote_status;

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public int getVote_status() {
            return vote_status;
        }

        public void setVote_status(int vote_status) {
            this.vote_status = vote_status;
        }
    }

    @Expose
    @SerializedName("access_status")
    private int access_status;

    @Expose
    @SerializedName("full_name")
    private String full_name;

    /**
     * meta is public, unlike the other fields, so it can be read or replaced directly as well as
     * through getMeta and setMeta.
     */
    @Expose
    @SerializedName("meta")
    public Obj_Meta meta;

    @Expose
    @SerializedName("answer_count")
    private int answer_count;

    /**
     * The Java name differs from the JSON key message_count. Renaming the field leaves parsing
     * intact, but changing the annotation string breaks it.
     */
    @Expose
    @SerializedName("message_count")
    private int messageCount;

    /**
     * The type carries its full package name because no Obj_User is imported here.
     */
    @Expose
    @SerializedName("user")
    private garvidor.companyapp.training.BaseModel.Obj_User user;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("status_message")
    private String status_message;

    @Expose
    @SerializedName("color")
    private int color;

    /**
     * type is an int here but a String in Obj_Answers, so the same key parses to different Java
     * types in the two models.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("summary")
    private String summary;

    /**
     * answer and answers are bound to different keys. A payload that uses one leaves the other
     * null, so the reader must pick the list its response fills.
     */
    @Expose
    @SerializedName("answer")
    private List<Obj_Answers> answer;

    @Expose
    @SerializedName("file")
    private Obj_File file;

    @Expose
    @SerializedName("created_at")
    private String created_at;

    @Expose
    @SerializedName("updated_at")
    private String updated_at;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("seen_count")
    private int seen_count;

    @Expose
    @SerializedName("likes_count")
    private int likes_count;

    @Expose
    @SerializedName("disLikes_count")
    private int disLikes_count;

    @Expose
    @SerializedName("is_open")
    private int is_open;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("vote_status")
    private int vote_status;

    /**
     * The field and its type are both named detail. Java tells them apart by context, and the
     * accessors write the type as Obj_Message.detail.
     */
    @Expose
    @SerializedName("detail")
    private detail detail;

    @Expose
    @SerializedName("tags")
    private List<Obj_Carets> tags;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("answers")
    private List<Obj_Answers> answers;

    /**
     * firstName and lastName come from their own keys beside full_name, and none of the three is
     * derived from the others here.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * image and avatar come from separate keys, with no fallback from one to the other in this
     * class.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    public int getAccess_status() {
        return access_status;
    }

    public void setAccess_status(int access_status) {
        this.access_status = access_status;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public garvidor.companyapp.training.BaseModel.Obj_User getUser() {
        return user;
    }

    public void setUser(garvidor.companyapp.training.BaseModel.Obj_User user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus_message() {
        return status_message;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public List<Obj_Answers> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Obj_Answers> answer) {
        this.answer = answer;
    }


    public Obj_File getFile() {
        return file;
    }

    public void setFile(Obj_File file) {
        this.file = file;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSeen_count() {
        return seen_count;
    }

    public void setSeen_count(int seen_count) {
        this.seen_count = seen_count;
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

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVote_status() {
        return vote_status;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public Obj_Message.detail getDetail() {
        return detail;
    }

    public void setDetail(Obj_Message.detail detail) {
        this.detail = detail;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public List<Obj_Answers> getAnswers() {
        return answers;
    }

    public void setAnswers(List<Obj_Answers> answers) {
        this.answers = answers;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
