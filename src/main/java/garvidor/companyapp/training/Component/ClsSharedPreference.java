package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;

/**
 * The app's settings and login session, in one SharedPreferences file. Each value is read under
 * the key it is written with.
 */
public class ClsSharedPreference {
    private static final String PREF_NAME = "training_pref";
    private static final String KEY_UUID = "uuid", KEY_API_TOKEN = "api_token", KEY_LOGGED_IN = "is_logged_in",
            KEY_NAME = "name", KEY_FAMILY = "family", KEY_PHOTO = "photo_profile";
    private final SharedPreferences pref;
    private final Gson gson = new Gson();

    public ClsSharedPreference(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String s(String key, String def) {
        return pref.getString(key, def);
    }

    private void put(String key, String v) {
        pref.edit().putString(key, v).apply();
    }

    private void put(String key, boolean v) {
        pref.edit().putBoolean(key, v).apply();
    }

    private void put(String key, int v) {
        pref.edit().putInt(key, v).apply();
    }

    //region session
    public String get_uuid() {
        return s(KEY_UUID, "");
    }

    public void set_uuid(String uuid) {
        put(KEY_UUID, uuid);
    }

    public String get_api_token() {
        return s(KEY_API_TOKEN, "");
    }

    public void set_api_token(String token) {
        put(KEY_API_TOKEN, token);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        put(KEY_LOGGED_IN, loggedIn);
    }

    public String getName() {
        return s(KEY_NAME, null);
    }

    public void setName(String name) {
        put(KEY_NAME, name);
    }

    public String getFamily() {
        return s(KEY_FAMILY, null);
    }

    public void setFamily(String family) {
        put(KEY_FAMILY, family);
    }

    public String getPhotoProfile() {
        return s(KEY_PHOTO, null);
    }

    public void setPhotoProfile(String photo) {
        put(KEY_PHOTO, photo);
    }

    /**
     * Ends the session: the user's identity, token and per-user values are removed; app settings
     * and server configs stay.
     */
    public void logoutUser() {
        pref.edit().remove(KEY_UUID).remove(KEY_API_TOKEN).remove(KEY_LOGGED_IN).remove(KEY_NAME)
                .remove(KEY_FAMILY).remove(KEY_PHOTO).remove("phone").remove("wallet").remove("message_count").apply();
    }
    //endregion

    //region login code
    public void set_phone(String phone) {
        put("phone", phone);
    }

    public String get_phone() {
        return s("phone", "");
    }

    public void submitCodePhone(String codePhone) {
        put("code_phone", codePhone);
    }

    public String getCodePhone() {
        return s("code_phone", "");
    }

    public void submitTimerCode(long time) {
        pref.edit().putLong("timer_code", time).apply();
    }

    public long getTimerCode() {
        return pref.getLong("timer_code", 0);
    }

    public void set_expire_time(int seconds) {
        put("expire_time", seconds);
    }

    public int get_expire_time() {
        return pref.getInt("expire_time", 0);
    }

    public void set_active_duration(int seconds) {
        put("active_duration", seconds);
    }

    public int get_active_duration() {
        return pref.getInt("active_duration", 0);
    }
    //endregion

    //region server configs
    public String getApiUrl() {
        return s("api_url", "");
    }

    public void setApiUrl(String url) {
        put("api_url", url);
    }

    public void setListConfigs(Ser_ApplicationConfig config) {
        put("list_configs", gson.toJson(config));
    }

    /**
     * The configs of the last stored application config, or null when none was stored.
     */
    public List<Obj_Configs> getListConfigs() {
        String json = s("list_configs", null);
        return json == null ? null : gson.fromJson(json, Ser_ApplicationConfig.class).getConfigs();
    }

    public void setSortConfigs(Ser_SortConfigs configs) {
        put("sort_configs", gson.toJson(configs));
    }

    public Ser_SortConfigs getSortConfigs() {
        String json = s("sort_configs", null);
        return json == null ? null : gson.fromJson(json, Ser_SortConfigs.class);
    }

    public boolean get_Percent_Active() {
        return pref.getBoolean("percent_active", false);
    }

    public void set_Percent_Active(boolean b) {
        put("percent_active", b);
    }

    public String getBaseUrlDictionary() {
        return s("base_url_dictionary", "");
    }

    public void setBaseUrlDictionary(String url) {
        put("base_url_dictionary", url);
    }

    public String getRuleUrl() {
        String url = s("rule_url", "");
        return url == null ? "" : url;
    }

    public void setRuleUrl(String url) {
        put("rule_url", url);
    }

    public int getStatusForceLogin() {
        return pref.getInt("status_force_login", 0);
    }

    public void setStatusForceLogin(int status) {
        put("status_force_login", status);
    }

    public String get_file_url() {
        return s("file_url", "");
    }

    public void set_file_url(String url) {
        put("file_url", url);
    }

    public String get_Rey_Chat_Url() {
        return s("ray_chat_url", "");
    }

    public void set_Ray_Chat_Url(String url) {
        put("ray_chat_url", url);
    }

    public void setVERSION_TEXT(String text) {
        put("version_text", text);
    }

    public int getShowThemeConfig() {
        return pref.getInt("show_theme_config", 0);
    }

    public void setShowThemeConfig(int value) {
        put("show_theme_config", value);
    }

    public String getConfigSdStorage() {
        String value = s("config_sd_storage", "");
        return value == null ? "" : value;
    }

    public void setConfigSdStorage(String value) {
        put("config_sd_storage", value);
    }

    public boolean isNotShowBuyBag() {
        return pref.getBoolean("dont_show_buy_bag", false);
    }

    public void setStatusDontShowBuyBag(boolean b) {
        put("dont_show_buy_bag", b);
    }

    public int get_max_size_upload() {
        return pref.getInt("max_size_upload", 0);
    }

    public void set_max_size_upload(int kb) {
        put("max_size_upload", kb);
    }

    public void setReload(boolean b) {
        put("reload", b);
    }
    //endregion

    //region watermark
    public long get_wm_time() {
        return pref.getLong("wm_time", 0);
    }

    public String get_wm_color() {
        String color = s("wm_color", "");
        return color == null ? "" : color;
    }

    public void set_wm_color(String color) {
        put("wm_color", color);
    }

    public int get_wm_size() {
        return pref.getInt("wm_size", 0);
    }

    public void set_wm_size(int size) {
        put("wm_size", size);
    }

    public int get_wm_position() {
        return pref.getInt("wm_position", 0);
    }

    public void set_wm_position(int position) {
        put("wm_position", position);
    }
    //endregion

    //region app settings
    public boolean getThemeSystem() {
        return pref.getBoolean("theme_system", false);
    }

    public void setThemeSystem(boolean b) {
        put("theme_system", b);
    }

    public boolean getThemeDark() {
        return pref.getBoolean("theme_dark", false);
    }

    public void setThemeDark(boolean b) {
        put("theme_dark", b);
    }

    public boolean get_auto_play() {
        return pref.getBoolean("auto_play", false);
    }

    public void set_auto_play(boolean b) {
        put("auto_play", b);
    }

    public boolean getCheckCrashReport() {
        return pref.getBoolean("check_crash_report", false);
    }

    public void setCheckCrashReport(boolean b) {
        put("check_crash_report", b);
    }

    public boolean isSdAccess() {
        return pref.getBoolean("sd_access", false);
    }

    public void setSdAccess(boolean b) {
        put("sd_access", b);
    }

    /**
     * "Small", "Medium" or "Large".
     */
    public String get_font_size() {
        return s("font_size", "Medium");
    }

    public void set_font_size(String size) {
        put("font_size", size);
    }

    public boolean getShowcase_trainSupport() {
        return pref.getBoolean("showcase_train_support", false);
    }

    public void setShowcase_trainSupport(boolean b) {
        put("showcase_train_support", b);
    }

    public boolean getShowcase_profile() {
        return pref.getBoolean("showcase_profile", false);
    }

    public void setShowcase_profile(boolean b) {
        put("showcase_profile", b);
    }

    public boolean getSeenPermission() {
        return pref.getBoolean("seen_permission", false);
    }

    public void setSeenPermission(boolean b) {
        put("seen_permission", b);
    }
    //endregion

    //region user state
    public int getMessageCount() {
        return pref.getInt("message_count", 0);
    }

    public void setMessageCount(int count) {
        put("message_count", count);
    }

    public boolean get_story_watch() {
        return pref.getBoolean("story_watch", false);
    }

    public void set_Story_watch(boolean b) {
        put("story_watch", b);
    }

    public String getwallet() {
        return s("wallet", "0");
    }

    public void setWallet(String wallet) {
        put("wallet", wallet);
    }

    public String getWalletmin() {
        return s("wallet_min", "0");
    }

    public void setWalletmin(String min) {
        put("wallet_min", min);
    }

    public String getWalletMax() {
        return s("wallet_max", "0");
    }

    public void setWalletMax(String max) {
        put("wallet_max", max);
    }

    /**
     * One key for the comments flag: the comment list (SetStatusComment) and the training screens
     * (SetStatusComments) write the same value.
     */
    public boolean getSetStatusComments() {
        return pref.getBoolean("status_comments", false);
    }

    public void SetStatusComments(boolean b) {
        put("status_comments", b);
    }

    public void SetStatusComment(boolean b) {
        SetStatusComments(b);
    }

    public boolean getBuycourse() {
        return pref.getBoolean("buy_course", false);
    }

    public void setBuycourse(boolean b) {
        put("buy_course", b);
    }

    public void setBuytrain(boolean b) {
        put("buy_train", b);
    }

    public void setfav_file(boolean b) {
        put("fav_file", b);
    }

    public void setfav_train(boolean b) {
        put("fav_train", b);
    }

    public void setfav_course(boolean b) {
        put("fav_course", b);
    }

    public String getLinkVoiceComment() {
        return s("link_voice_comment", "");
    }

    public void setLinkVoiceComment(String link) {
        put("link_voice_comment", link);
    }

    public void setLinkName(String name) {
        put("link_name", name);
    }

    public void setLinkFile(String link) {
        put("link_file", link);
    }

    public int getcount_paket() {
        return pref.getInt("count_paket", 0);
    }

    public void setcount_paket(int count) {
        put("count_paket", count);
    }

    public void set_order_expire(boolean b) {
        put("order_expire", b);
    }
    //endregion
}
