/*
 * Holds a hashtag's uuid and title, filled only by Gson since it has neither setters nor a
 * constructor.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of a hashtag.
public class Obj_Carets {
    private String uuid;
    private String title;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }
}
