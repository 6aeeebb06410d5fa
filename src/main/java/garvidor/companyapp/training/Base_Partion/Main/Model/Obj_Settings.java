/*
 * Mirrors a settings JSON object for Gson, binding each field to the JSON key named in its
 * @SerializedName. Gson fills the fields directly by reflection, so the setters matter only to
 * code that builds or edits an instance by hand. Every field carries @Expose, so none is dropped
 * when Gson is set to skip fields without that annotation. The outer object holds a few top-level
 * strings and a nested "general" object, whose class repeats several of the same keys and adds
 * watermark, version, wallet and login-button settings. No getter checks or converts a value, and
 * absent keys leave strings and objects null and int fields 0.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj_Settings {
    @SerializedName("about_us")
    @Expose
    private String about_us;
    @SerializedName("file_url")
    @Expose
    private String file_url;

    @SerializedName("privacy")
    @Expose
    private String privacy;
    @SerializedName("server_url")
    @Expose
    private String server_url;
    @SerializedName("new_app_url")
    @Expose
    private String new_app_url;
    /**
     * Versions are kept as the text the JSON sends, so a missing key gives null and any numeric
     * use needs parsing by the caller.
     */
    @SerializedName("version_app")
    @Expose
    private String version_app;
    @SerializedName("version_text")
    @Expose
    private String version_text;
    /**
     * The explicit null is kept when the JSON has no "general" key. Callers must check
     * getGeneral() before reading any nested setting.
     */
    @SerializedName("general")
    @Expose
    private Obj_general general = null;

    public String getAbout_us() {
        return about_us;
    }

    public String getFile_url() {
        return file_url;
    }

    public Obj_general getGeneral() {
        return general;
    }

    public String getNew_app_url() {
        return new_app_url;
    }

    public String getPrivacy() {
        return privacy;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getVersion_app() {
        return version_app;
    }

    public String getVersion_text() {
        return version_text;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public void setGeneral(Obj_general general) {
        this.general = general;
    }

    public void setNew_app_url(String new_app_url) {
        this.new_app_url = new_app_url;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public void setVersion_app(String version_app) {
        this.version_app = version_app;
    }

    public void setVersion_text(String version_text) {
        this.version_text = version_text;
    }

    /**
     * Nested settings read from the "general" object. As a non-static inner class, each instance
     * belongs to an enclosing Obj_Settings, so code building one by hand needs an outer instance,
     * as in settings.new Obj_general().
     */
    public class Obj_general {
        /**
         * about_us, file_url, privacy, server_url and new_app_url also exist on the outer class.
         * The two copies are filled independently from their own JSON level, so a value at one
         * level says nothing about the other.
         */
        @SerializedName("about_us")
        @Expose
        private String about_us;
        @SerializedName("file_url")
        @Expose
        private String file_url;
        /**
         * The color stays a raw string; nothing here parses or validates its format.
         */
        @SerializedName("watermark_color")
        @Expose
        private String watermark_color;
        /**
         * Size and position are primitive ints, so a missing key reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        @SerializedName("watermark_size")
        @Expose
        private int watermark_size;
        @SerializedName("watermark_position")
        @Expose
        private int watermark_position;
        @SerializedName("privacy")
        @Expose
        private String privacy;
        @SerializedName("server_url")
        @Expose
        private String server_url;
        @SerializedName("new_app_url")
        @Expose
        private String new_app_url;
        @SerializedName("rules_url")
        @Expose
        private String rules_url;
        @SerializedName("raychat_link")
        @Expose
        private String raychat_link;
        @SerializedName("limited_device")
        @Expose
        private String limited_device;
        @SerializedName("package_category_uuid")
        @Expose
        private String package_category_uuid;

        /**
         * The Android version fields are strings. Comparing them as text gives wrong orders: "9"
         * sorts after "12" because '9' is greater than '1', so numeric checks must parse first.
         */
        @SerializedName("optional_version_android")
        @Expose
        private String optional_version_android;
        @SerializedName("version_android")
        @Expose
        private String version_android;
        @SerializedName("version_text_android")
        @Expose
        private String version_text_android;
        @SerializedName("update_msg")
        @Expose
        private String update_msg;
        @SerializedName("config_sd_storage")
        @Expose
        private String config_sd_storage;
        /**
         * show_theme_config, update_status_android, privacy_status and statusForceLogin are
         * primitive ints that default to 0 when absent. A missing value and a sent 0 look the same
         * to callers.
         */
        @SerializedName("show_theme_config")
        @Expose
        private int show_theme_config;
        @SerializedName("update_status_android")
        @Expose
        private int update_status_android;
        @SerializedName("privacy_status")
        @Expose
        private int privacy_status;
        /**
         * This key is camelCase unlike most keys here, and the string must match the JSON spelling
         * exactly, including case.
         */
        @SerializedName("statusForceLogin")
        @Expose
        private int statusForceLogin;

        /**
         * Wallet minimum and maximum are strings. Checking an amount against them means parsing
         * each, and Integer.parseInt throws on null or non-numeric text.
         */
        @SerializedName("walletChargeMinimum")
        @Expose
        private String walletChargeMinimum;

        /**
         * These accessors sit between field declarations. Java allows members in any order and
         * Gson binds by field, so moving them changes nothing.
         */
        public int getShow_theme_config() {
            return show_theme_config;
        }

        public void setShow_theme_config(int show_theme_config) {
            this.show_theme_config = show_theme_config;
        }

        @SerializedName("walletChargeMaximum")
        @Expose
        private String walletChargeMaximum;

        @SerializedName("chargeWalletReagentCode")
        @Expose
        private String chargeWalletReagentCode;

        @SerializedName("status_dont_show_buy_bag")
        @Expose
        private int status_dont_show_buy_bag;


        /**
         * The field keeps the snake_case key name while its accessors use camelCase. Gson reads
         * the field, not the accessors, so renaming getBaseUrlDictionary does not affect parsing.
         */
        @SerializedName("base_url_dictionary")
        @Expose
        private String base_url_dictionary;

        /**
         * Boxed Integer rather than int, so a missing key leaves null and callers can tell "not
         * sent" from 0. Unboxing directly, as in getShowLoginWhatsappButton() == 1, throws
         * NullPointerException when the value is null.
         */
        @SerializedName("show_login_whatsapp_button")
        @Expose
        private Integer showLoginWhatsappButton;

        @SerializedName("show_login_bale_button")
        @Expose
        private Integer showLoginBaleButton;

        public Integer getShowLoginWhatsappButton() {
            return showLoginWhatsappButton;
        }

        public void setShowLoginWhatsappButton(Integer showLoginWhatsappButton) {
            this.showLoginWhatsappButton = showLoginWhatsappButton;
        }

        public Integer getShowLoginBaleButton() {
            return showLoginBaleButton;
        }

        public void setShowLoginBaleButton(Integer showLoginBaleButton) {
            this.showLoginBaleButton = showLoginBaleButton;
        }

        public String getBaseUrlDictionary() {
            return base_url_dictionary;
        }

        public void setBaseUrlDictionary(String base_url_dictionary) {
            this.base_url_dictionary = base_url_dictionary;
        }

        /**
         * Despite the is prefix, this returns the raw int from JSON. Callers compare it
         * themselves, and a missing key gives 0.
         */
        public int isStatus_dont_show_buy_bag() {
            return status_dont_show_buy_bag;
        }

        public void setStatus_dont_show_buy_bag(int status_dont_show_buy_bag) {
            this.status_dont_show_buy_bag = status_dont_show_buy_bag;
        }


        public String getChargeWalletReagentCode() {
            return chargeWalletReagentCode;
        }

        public void setChargeWalletReagentCode(String chargeWalletReagentCode) {
            this.chargeWalletReagentCode = chargeWalletReagentCode;
        }

        public String getWalletChargeMinimum() {
            return walletChargeMinimum;
        }

        public void setWalletChargeMinimum(String walletChargeMinimum) {
            this.walletChargeMinimum = walletChargeMinimum;
        }

        public String getWalletChargeMaximum() {
            return walletChargeMaximum;
        }

        public void setWalletChargeMaximum(String walletChargeMaximum) {
            this.walletChargeMaximum = walletChargeMaximum;
        }

        public String getAbout_us() {
            return about_us;
        }

        public String getFile_url() {
            return file_url;
        }

        public String getLimited_device() {
            return limited_device;
        }

        public String getWatermark_color() {
            return watermark_color;
        }

        public int getWatermark_size() {
            return watermark_size;
        }

        public int getWatermark_position() {
            return watermark_position;
        }

        public void setAbout_us(String about_us) {
            this.about_us = about_us;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public void setLimited_device(String limited_device) {
            this.limited_device = limited_device;
        }

        public void setPackage_category_uuid(String package_category_uuid) {
            this.package_category_uuid = package_category_uuid;
        }

        public void setWatermark_color(String watermark_color) {
            this.watermark_color = watermark_color;
        }

        public void setWatermark_size(int watermark_size) {
            this.watermark_size = watermark_size;
        }

        public void setWatermark_position(int watermark_position) {
            this.watermark_position = watermark_position;
        }

        public String getPackage_category_uuid() {
            return package_category_uuid;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getServer_url() {
            return server_url;
        }

        public String getNew_app_url() {
            return new_app_url;
        }

        public String getRules_url() {
            return rules_url;
        }

        public String getRaychat_link() {
            return raychat_link;
        }

        public void setPrivacy(String privacy) {
            this.privacy = privacy;
        }

        public void setServer_url(String server_url) {
            this.server_url = server_url;
        }

        public void setNew_app_url(String new_app_url) {
            this.new_app_url = new_app_url;
        }

        public void setRules_url(String rules_url) {
            this.rules_url = rules_url;
        }

        public void setRaychat_link(String raychat_link) {
            this.raychat_link = raychat_link;
        }

        public String getOptional_version_android() {
            return optional_version_android;
        }

        public String getVersion_android() {
            return version_android;
        }

        public String getVersion_text_android() {
            return version_text_android;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public void setOptional_version_android(String optional_version_android) {
            this.optional_version_android = optional_version_android;
        }

        public void setVersion_android(String version_android) {
            this.version_android = version_android;
        }

        public void setVersion_text_android(String version_text_android) {
            this.version_text_android = version_text_android;
        }

        public void setUpdate_msg(String update_msg) {
            this.update_msg = update_msg;
        }


        public String getConfig_sd_storage() {
            return config_sd_storage;
        }

        public void setConfig_sd_storage(String config_sd_storage) {
            this.config_sd_storage = config_sd_storage;
        }

        public int getUpdate_status_android() {
            return update_status_android;
        }

        public int getPrivacy_status() {
            return privacy_status;
        }

        public void setUpdate_status_android(int update_status_android) {
            this.update_status_android = update_status_android;
        }

        public void setPrivacy_status(int privacy_status) {
            this.privacy_status = privacy_status;
        }


        public int getStatusForceLogin() {
            return statusForceLogin;
        }

        public void setStatusForceLogin(int statusForceLogin) {
            this.statusForceLogin = statusForceLogin;
        }
    }
}
