/*
 * Holds one record mapped from JSON with Gson; each @SerializedName gives the key a field is read
 * from and written to. One type serves many record shapes. It nests lists of itself under
 * shopProduct and suggested_list, keeps file details in the inner Obj_File, and adds slider, tag,
 * color, size and attribute lists. Keys absent from a response leave a field at its initial value,
 * which for several fields is -1, true or an empty string. The status field and the two loading
 * flags carry no Gson annotations.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Attributes;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Color;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Obj_Size;

public class Obj_Data {

    /**
     * Starts at -1 and stays -1 when progress_percent is absent or null. After parsing, -1
     * therefore means no number arrived, while 0 means an explicit 0.
     */
    @Expose
    @SerializedName("progress_percent")
    private int percent = -1;
    /**
     * An absent type reads as 0, the same as an explicit 0, because the field is a primitive int.
     */
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("bookmark")
    private int bookmark;
    /**
     * Boxed, so a missing or null rate stays null. Unboxing it into an int without a null check
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("rate")
    private Integer rate;
    /**
     * Boxed like rate, so it can also be null after parsing.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    private int status = -1;
    @Expose
    @SerializedName("count_file_string")
    private String countString;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Prices, including discount_price and ex_price, are kept as the strings sent. No parsing or
     * arithmetic on them happens in this class.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("support_status")
    private int support_status;
    @Expose
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * Raw text. getSupport_unread_message_count filters it before returning.
     */
    @Expose
    @SerializedName("support_unread_message_count")
    private String support_unread_message_count;
    @Expose
    @SerializedName("user_uuid")
    private String user_uuid;
    @Expose
    @SerializedName("image")
    private String imagePath;
    @Expose
    @SerializedName("share_text")
    private String share_text;
    @Expose
    @SerializedName("discount_price")
    private String discount_price;
    /**
     * Starts as an empty string rather than null. An explicit JSON null still overwrites it with
     * null, because Gson assigns null to reference fields.
     */
    @Expose
    @SerializedName("ex_price")
    private String ex_price = "";
    @Expose
    @SerializedName("sort")
    private int sort;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("file")
    private Obj_File file;
    @Expose
    @SerializedName("parent")
    private String parent;
    @Expose
    @SerializedName("alert")
    private boolean alert;
    @Expose
    @SerializedName("api_token")
    private String api_token;
    /**
     * Read from the JSON key message, not msg. The field can be renamed freely, but the annotation
     * value must stay message.
     */
    @Expose
    @SerializedName("message")
    private String msg;
    @Expose
    @SerializedName("category_title")
    private String category_title;
    @Expose
    @SerializedName("count_children")
    private int count_children;
    @Expose
    @SerializedName("next_level")
    private int next_level;
    @Expose
    @SerializedName("parent_title")
    private String parent_title;
    @Expose
    @SerializedName("parent_uuid")
    private String parent_uuid;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * Gson matches keys exactly, so the key spelling jsonArray_attributte must stay as written.
     * The value stays one raw string and is not parsed into a list here.
     */
    @Expose
    @SerializedName("jsonArray_attributte")
    private String json_attribute;
    @Expose
    @SerializedName("discount_percent")
    private int discount_percent;
    /**
     * Records of this same class nested under shopProduct, built with the same mapping rules as
     * the outer record. The field is null when the key is absent.
     */
    @Expose
    @SerializedName("shopProduct")
    private List<Obj_Data> shop = null;
    @Expose
    @SerializedName("userAccessCountNew")
    private String userAccessCountNew;
    @Expose
    @SerializedName("tags")
    private List<Obj_Carets> tags = null;
    /**
     * Defaults to true, so a response without active_percent reads as true. check_free_file below
     * follows the same rule.
     */
    @Expose
    @SerializedName("active_percent")
    private boolean active_percent = true;
    @Expose
    @SerializedName("check_free_file")
    private boolean checkFreeFile = true;
    @Expose
    @SerializedName("slider")
    private List<Obj_Slider> slider = null;
    @SerializedName("colors")
    @Expose
    private List<Obj_Color> colors = null;
    @SerializedName("sizes")
    @Expose
    private List<Obj_Size> sizes = null;
    /**
     * A second recursive list of this class, read from suggested_list.
     */
    @SerializedName("suggested_list")
    @Expose
    private List<Obj_Data> suggestedList = null;
    @SerializedName("attributes")
    @Expose
    private List<Obj_Attributes> attributes = null;
    public boolean loadingOnline = false;
    public boolean loadingDownload = false;

    public String getApi_token() {
        return api_token;
    }

    public List<Obj_Attributes> getAttributes() {
        return attributes;
    }

    public int getBookmark() {
        return bookmark;
    }

    public String getCategory_title() {
        return category_title;
    }

    public List<Obj_Color> getColors() {
        return colors;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the boxed value, which is null when the response had no count.
     */
    public Integer getCount() {
        return count;
    }

    public String getCountString() {
        return countString;
    }

    public int getCount_children() {
        return count_children;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public Obj_File getFile() {
        return file;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getJson_attribute() {
        return json_attribute;
    }

    public String getMsg() {
        return msg;
    }

    public int getNext_level() {
        return next_level;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_title() {
        return parent_title;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    /**
     * Returns -1 when no progress_percent was parsed and setPercent has not run.
     */
    public int getPercent() {
        return percent;
    }

    public String getPrice() {
        return price;
    }

    public Integer getRate() {
        return rate;
    }

    public String getShare_text() {
        return share_text;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this record. Returns
     * null when shopProduct was absent.
     */
    public List<Obj_Data> getShop() {
        return shop;
    }

    public List<Obj_Size> getSizes() {
        return sizes;
    }

    public List<Obj_Slider> getSlider() {
        return slider;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public List<Obj_Data> getSuggestedList() {
        return suggestedList;
    }

    public int getSupport_status() {
        return support_status;
    }

    /**
     * Null, empty and the exact text "0" all come back as an empty string, so the result is never
     * null. Any other text is returned unchanged: "3" stays "3", and "00" also passes through.
     */
    public String getSupport_unread_message_count() {
        if (support_unread_message_count != null && !support_unread_message_count.equals("") && !support_unread_message_count.equals("0"))
            return support_unread_message_count;
        return "";
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserAccessCountNew() {
        return userAccessCountNew;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns true unless the response or a setter gave false.
     */
    public boolean isActive_percent() {
        return active_percent;
    }

    public boolean isAlert() {
        return alert;
    }

    public boolean isCheckFreeFile() {
        return checkFreeFile;
    }

    public boolean isLoadingDownload() {
        return loadingDownload;
    }

    public boolean isLoadingOnline() {
        return loadingOnline;
    }

    public void setActive_percent(boolean active_percent) {
        this.active_percent = active_percent;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setAttributes(List<Obj_Attributes> attributes) {
        this.attributes = attributes;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public void setCheckFreeFile(boolean checkFreeFile) {
        this.checkFreeFile = checkFreeFile;
    }

    public void setColors(List<Obj_Color> colors) {
        this.colors = colors;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCount_children(int count_children) {
        this.count_children = count_children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setEx_price(String ex_price) {
        this.ex_price = ex_price;
    }

    public void setFile(Obj_File file) {
        this.file = file;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setJson_attribute(String json_attribute) {
        this.json_attribute = json_attribute;
    }

    public void setLoadingDownload(boolean loadingDownload) {
        this.loadingDownload = loadingDownload;
    }

    public void setLoadingOnline(boolean loadingOnline) {
        this.loadingOnline = loadingOnline;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNext_level(int next_level) {
        this.next_level = next_level;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_title(String parent_title) {
        this.parent_title = parent_title;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    /**
     * Passing -1 returns the record to the state in which getPercent reports no progress.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShop(List<Obj_Data> shop) {
        this.shop = shop;
    }

    public void setSizes(List<Obj_Size> sizes) {
        this.sizes = sizes;
    }

    public void setSlider(List<Obj_Slider> slider) {
        this.slider = slider;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuggestedList(List<Obj_Data> suggestedList) {
        this.suggestedList = suggestedList;
    }

    public void setTags(List<Obj_Carets> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public class Obj_File {
        @Expose
        @SerializedName("type")
        private int type;
        @Expose
        @SerializedName("size")
        private String size;
        @Expose
        @SerializedName("link")
        private ObjLink link;
        /**
         * Kept as an int exactly as the JSON gives it, as is watermarkable. This class attaches no
         * meaning to any particular value.
         */
        @Expose
        @SerializedName("downloadable")
        private int downloadable;
        @Expose
        @SerializedName("watermarkable")
        private int watermarkable;
        @Expose
        @SerializedName("cover")
        private String cover;
        @Expose
        @SerializedName("path")
        private String path;
        @Expose
        @SerializedName("online_path")
        private String online_path;
        /**
         * Starts as an empty string for an instance created with new, so getHls_path gives a
         * non-null value until something assigns null.
         */
        @Expose
        @SerializedName("hls_path")
        private String hls_path = "";
        @Expose
        @SerializedName("file_text")
        private String file_text;
        @Expose
        @SerializedName("time")
        private String time;
        /**
         * Read from key_number; an absent key leaves the int at 0.
         */
        @Expose
        @SerializedName("key_number")
        private int keyNumber;

        public String getCover() {
            return cover;
        }

        public int getDownloadable() {
            return downloadable;
        }

        public String getFile_text() {
            return file_text;
        }

        public String getHls_path() {
            return hls_path;
        }

        public int getKeyNumber() {
            return keyNumber;
        }

        public ObjLink getLink() {
            return link;
        }

        public String getOnline_path() {
            return online_path;
        }

        public String getPath() {
            return path;
        }

        public String getSize() {
            return size;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getWatermarkable() {
            return watermarkable;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDownloadable(int downloadable) {
            this.downloadable = downloadable;
        }

        public void setFile_text(String file_text) {
            this.file_text = file_text;
        }

        public void setHls_path(String hls_path) {
            this.hls_path = hls_path;
        }

        public void setKeyNumber(int keyNumber) {
            this.keyNumber = keyNumber;
        }

        public void setLink(ObjLink link) {
            this.link = link;
        }

        public void setOnline_path(String online_path) {
            this.online_path = online_path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWatermarkable(int watermarkable) {
            this.watermarkable = watermarkable;
        }
    }
}
