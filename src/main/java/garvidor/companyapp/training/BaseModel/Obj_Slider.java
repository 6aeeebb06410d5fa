/*
 * Gson model with no @Expose annotations, so it is filled by plain @SerializedName matching. Apart
 * from setCover, it exposes only getters. file and color are nested objects, and each is null when
 * the JSON omits it.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a slider, banner, ad or offer item. A tap is routed by Global.IntentMain with
 * action_type, target and action_uuid.
 */
public class Obj_Slider {
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("file")
    private Obj_File file;
    @SerializedName("action_type")
    private String action_type;
    @SerializedName("target")
    private String target;
    @SerializedName("action_uuid")
    private String action_uuid;
    /**
     * Null unless the JSON carries a color object, so callers must check it before reading the
     * colour strings.
     */
    @SerializedName("color")
    private Obj_Color color;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * The only setter, which makes cover the one field client code can replace after parsing.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public Obj_File getFile() {
        return file;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getTarget() {
        return target;
    }

    public String getAction_uuid() {
        return action_uuid;
    }

    public Obj_Color getColor() {
        return color;
    }

    /**
     * Hex colours of an ad chip.
     */
    public static class Obj_Color {
        /**
         * Kept as the raw strings sent; nothing here parses them, so a malformed value only shows
         * up where it is turned into a colour.
         */
        @SerializedName("bg")
        private String bg;
        @SerializedName("border")
        private String border;
        @SerializedName("text")
        private String text;

        public String getBg() {
            return bg;
        }

        public String getBorder() {
            return border;
        }

        public String getText() {
            return text;
        }
    }
}
