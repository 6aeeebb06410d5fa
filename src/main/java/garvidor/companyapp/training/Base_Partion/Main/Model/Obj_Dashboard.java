/*
 * Four server strings are exposed read-only, while badge is kept only on the client.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of a dashboard button (dashboard_buttons_1/2); badge is set on the client.
public class Obj_Dashboard {
    private String btn_title;
    private String btn_icon;
    private String btn_click_action;
    private String btn_value;
    /**
     * transient makes Gson skip this field in both directions, so it is false after parsing until
     * setBadge is called.
     */
    private transient boolean badge;

    public String getBtn_title() {
        return btn_title;
    }

    public String getBtn_icon() {
        return btn_icon;
    }

    public String getBtn_click_action() {
        return btn_click_action;
    }

    public String getBtn_value() {
        return btn_value;
    }

    public boolean isBadge() {
        return badge;
    }

    public void setBadge(boolean badge) {
        this.badge = badge;
    }
}
