/*
 * Models a JSON response bundling sort configuration, static uuids, settings, two lists of
 * dashboard buttons and a user type, for Gson to fill field by field. The getters return the
 * stored lists and objects themselves, and the setters store what they are given.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ser_SortConfigs {
    @Expose
    @SerializedName("sort_config")
    private List<Obj_SortConfigs> sort_config = null;
    @Expose
    @SerializedName("static_uuids")
    private Obj_Static_Uuids static_uuids = null;

    @Expose
    @SerializedName("settings")
    private Obj_Settings settings;

    /**
     * Both dashboard lists start empty, so when their keys are absent the getters return an empty
     * list instead of null. sort_config and static_uuids start null and stay null in that case.
     */
    @Expose
    @SerializedName("dashboard_buttons_1")
    private List<Obj_Dashboard> dashboard_buttons_1 = new ArrayList<>();
    @Expose
    @SerializedName("dashboard_buttons_2")
    private List<Obj_Dashboard> dashboard_buttons_2 = new ArrayList<>();
    /**
     * Primitive int, so a missing user_type key reads as 0.
     */
    @Expose
    @SerializedName("user_type")
    private int userType;

    public List<Obj_Dashboard> getDashboard_buttons_1() {
        return dashboard_buttons_1;
    }

    public List<Obj_Dashboard> getDashboard_buttons_2() {
        return dashboard_buttons_2;
    }

    public Obj_Settings getSettings() {
        return settings;
    }

    public List<Obj_SortConfigs> getSort_config() {
        return sort_config;
    }

    public Obj_Static_Uuids getStatic_uuids() {
        return static_uuids;
    }

    public void setDashboard_buttons_1(List<Obj_Dashboard> dashboard_buttons_1) {
        this.dashboard_buttons_1 = dashboard_buttons_1;
    }

    public void setDashboard_buttons_2(List<Obj_Dashboard> dashboard_buttons_2) {
        this.dashboard_buttons_2 = dashboard_buttons_2;
    }

    public void setSettings(Obj_Settings settings) {
        this.settings = settings;
    }

    public void setSort_config(List<Obj_SortConfigs> sort_config) {
        this.sort_config = sort_config;
    }

    public void setStatic_uuids(Obj_Static_Uuids static_uuids) {
        this.static_uuids = static_uuids;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {

        this.userType = userType;
    }
}
