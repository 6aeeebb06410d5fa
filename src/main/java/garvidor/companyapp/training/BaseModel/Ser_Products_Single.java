/*
 * Holds the JSON response for one product, in the shape Gson fills from the annotated fields: an
 * outer object with a data payload and a max_size number. The payload nests a block of config
 * flags, an information block, two lists, a parent entry and meta data. Each @SerializedName gives
 * the JSON key, and some keys differ from the Java names, such as progress_percent and
 * userAccessCountNew. Most getters return the parsed value unchanged, but two string getters in
 * Obj_Information turn missing or zero-like values into empty strings.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Question;

/**
 * Top-level wrapper. Gson fills data and max_size from the same JSON object, and max_size stays 0
 * when its key is absent.
 */
public class Ser_Products_Single {
    @Expose
    @SerializedName("data")
    private Obj_Product data;
    @Expose
    @SerializedName("max_size")
    private int max_size;
    public Obj_Product getData() {
        return data;
    }

    public int getMax_size() {
        return max_size;
    }

    public void setData(Obj_Product data) {
        this.data = data;
    }

    public void setMax_size(int max_size) {
        this.max_size = max_size;
    }

    /**
     * A non-static inner class, so creating one from Java code needs an enclosing instance, for
     * example outer.new Obj_Product(). Any key missing from the JSON leaves its field null.
     */
    public class Obj_Product {

        @Expose
        @SerializedName("config")
        private Obj_Config config;

        /**
         * gift_list, list and parent all use Obj_Data, so the same element type serves both lists
         * and the single parent entry.
         */
        @Expose
        @SerializedName("gift_list")
        private List<Obj_Data> gift_list;

        @Expose
        @SerializedName("information")
        private Obj_Information information;


        @Expose
        @SerializedName("list")
        private List<Obj_Data> list;

        @Expose
        @SerializedName("meta")
        private Obj_Meta meta;

        @Expose
        @SerializedName("parent")
        private Obj_Data parent;

        public Obj_Config getConfig() {
            return config;
        }

        public List<Obj_Data> getGift_list() {
            return gift_list;
        }

        public Obj_Information getInformation() {
            return information;
        }

        public List<Obj_Data> getList() {
            return list;
        }

        public Obj_Meta getMeta() {
            return meta;
        }

        public Obj_Data getParent() {
            return parent;
        }

        public void setConfig(Obj_Config config) {
            this.config = config;
        }

        public void setGift_list(List<Obj_Data> gift_list) {
            this.gift_list = gift_list;
        }

        public void setInformation(Obj_Information information) {
            this.information = information;
        }

        public void setList(List<Obj_Data> list) {
            this.list = list;
        }

        public void setMeta(Obj_Meta meta) {
            this.meta = meta;
        }

        public void setParent(Obj_Data parent) {
            this.parent = parent;
        }
    }



    /**
     * Descriptive and status values for the product. The int flags default to 0 when their key is
     * missing. Counts such as support_unread_message_count and userAccessCountNew arrive as
     * strings.
     */
    public class Obj_Information {
        @Expose
        @SerializedName("bookmark")
        private int bookmark;
        @Expose
        @SerializedName("comment_count")
        private int comment_count;
        @Expose
        @SerializedName("continuous")
        private int continuous;


        @Expose
        @SerializedName("description")
        private String description;

        /**
         * The JSON key error_text_price_3 is stored here. Its getter never returns null.
         */
        @Expose
        @SerializedName("error_text_price_3")
        private String errorTextPrice3;
        /**
         * The JSON key progress_percent is stored as percent and read and written through
         * getPercent and setPercent.
         */
        @Expose
        @SerializedName("progress_percent")
        private int percent;
        @Expose
        @SerializedName("ex_price")
        private String ex_price;
        @Expose
        @SerializedName("slider")
        private List<Obj_Slider> slider = null;
        @Expose
        @SerializedName("image")
        private String image;
        @Expose
        @SerializedName("introduce_count")
        private int introduce_count;
        @Expose
        @SerializedName("introduce_status")
        private int introduce_status;
        @Expose
        @SerializedName("limit_access_message")
        private String limit_access_message;
        @Expose
        @SerializedName("price")
        private String price;
        @Expose
        @SerializedName("remember_status")
        private int remember_status;
        @Expose
        @SerializedName("rule_link_status")
        private int rule_link_status;
        @Expose
        @SerializedName("rule_link_text")
        private String rule_link_text;

        /**
         * The last support message reuses the Obj_Question type from the discussion model, not a
         * type of its own.
         */
        @Expose
        @SerializedName("support_last_message")
        private Obj_Question support_last_message;
        @Expose
        @SerializedName("support_reserve_status")
        private int support_reserve_status;
        @Expose
        @SerializedName("support_reserve_text")
        private String support_reserve_text;
        /**
         * Unlike the other int flags, support_status is initialised to 1. An instance made through
         * its constructor reports 1 until a value is parsed or set.
         */
        @Expose
        @SerializedName("support_status")
        private int support_status =1;
        @Expose
        @SerializedName("support_status_text")
        private String support_status_text;

        /**
         * Kept as raw text. The getter below decides when it counts as empty.
         */
        @Expose
        @SerializedName("support_unread_message_count")
        private String support_unread_message_count;

        @Expose
        @SerializedName("tags")
        private List<Obj_Carets> tags = null;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * The key userAccessCountNew is read and written through getUserAccessCount and
         * setUserAccessCount, which drop the New suffix.
         */
        @Expose
        @SerializedName("userAccessCountNew")
        private String userAccessCountNew;
        @Expose
        @SerializedName("uuid")
        private String uuid;



        public int getBookmark() {
            return bookmark;
        }

        /**
         * There is no matching setter, so comment_count can only come from parsing.
         */
        public int getCommentCount() {
            return comment_count;
        }

        public int getContinuous() {
            return continuous;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns "" instead of null, so callers can show or compare the text without a null
         * check. When error_text_price_3 is missing, the result is "".
         */
        public String getErrorTextPrice3() {
            return errorTextPrice3 == null ? "" : errorTextPrice3;
        }

        public String getEx_price() {
            return ex_price;
        }

        public String getImage() {
            return image;
        }

        public int getIntroduce_count() {
            return introduce_count;
        }

        public int getIntroduce_status() {
            return introduce_status;
        }

        public String getLimit_access_message() {
            return limit_access_message;
        }

        public int getPercent() {
            return percent;
        }

        public String getPrice() {
            return price;
        }

        public int getRemember_status() {
            return remember_status;
        }

        public int getRule_link_status() {
            return rule_link_status;
        }

        public String getRule_link_text() {
            return rule_link_text;
        }

        public List<Obj_Slider> getSlider() {
            return slider;
        }

        public Obj_Question getSupport_last_message() {
            return support_last_message;
        }

        public int getSupport_reserve_status() {
            return support_reserve_status;
        }

        public String getSupport_reserve_text() {
            return support_reserve_text;
        }

        public int getSupport_status() {
            return support_status;
        }

        public String getSupport_status_text() {
            return support_status_text;
        }

        public String getSupport_unread_message_count() {
            // Collapses null, "" and "0" to "", so a caller only needs an emptiness check to hide
            // the counter. Any other text is returned as it is, for example "3", or " 0" with a
            // leading space, because equals compares exactly.
            if (support_unread_message_count==null || support_unread_message_count.equals("") || support_unread_message_count.equals("0")){
                return "";
            }else {
                return support_unread_message_count;
            }
        }

        public List<Obj_Carets> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the field parsed from the key userAccessCountNew.
         */
        public String getUserAccessCount() {
            return userAccessCountNew;
        }

        public String getUuid() {
            return uuid;
        }

        public void setBookmark(int bookmark) {
            this.bookmark = bookmark;
        }

        public void setContinuous(int continuous) {
            this.continuous = continuous;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setErrorTextPrice3(String errorTextPrice3) {
            this.errorTextPrice3 = errorTextPrice3;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIntroduce_count(int introduce_count) {
            this.introduce_count = introduce_count;
        }

        public void setIntroduce_status(int introduce_status) {
            this.introduce_status = introduce_status;
        }

        public void setLimit_access_message(String limit_access_message) {
            this.limit_access_message = limit_access_message;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemember_status(int remember_status) {
            this.remember_status = remember_status;
        }

        public void setRule_link_status(int rule_link_status) {
            this.rule_link_status = rule_link_status;
        }

        public void setRule_link_text(String rule_link_text) {
            this.rule_link_text = rule_link_text;
        }

        public void setSlider(List<Obj_Slider> slider) {
            this.slider = slider;
        }

        public void setSupport_status(int support_status) {
            this.support_status = support_status;
        }

        public void setTags(List<Obj_Carets> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserAccessCount(String userAccessCount) {
            this.userAccessCountNew = userAccessCount;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }


    /**
     * Four permission-style flags from the config key, kept as raw ints. Nothing in this class
     * interprets them, and each one is 0 when its key is absent.
     */
    public class Obj_Config {
        @Expose
        @SerializedName("bookmark_able")
        private int bookmark_able;
        @Expose
        @SerializedName("comment_able")
        private int comment_able;
        @Expose
        @SerializedName("discuss_able")
        private int discuss_able;
        @Expose
        @SerializedName("quiz_able")
        private int quiz_able;

        public int getBookmark_able() {
            return bookmark_able;
        }

        public int getComment_able() {
            return comment_able;
        }

        public int getDiscuss_able() {
            return discuss_able;
        }

        public int getQuiz_able() {
            return quiz_able;
        }

        public void setBookmark_able(int bookmark_able) {
            this.bookmark_able = bookmark_able;
        }

        public void setComment_able(int comment_able) {
            this.comment_able = comment_able;
        }

        public void setDiscuss_able(int discuss_able) {
            this.discuss_able = discuss_able;
        }

        public void setQuiz_able(int quiz_able) {
            this.quiz_able = quiz_able;
        }
    }
}
