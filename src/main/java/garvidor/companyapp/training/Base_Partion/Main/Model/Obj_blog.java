/*
 * Holds a blog card filled by Gson; field names are the JSON keys, so summery must keep that
 * spelling, and only image can be changed after parsing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of a blog card.
public class Obj_blog {
    private String uuid;
    private String title;
    private String summery;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getSummery() {
        return summery;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
