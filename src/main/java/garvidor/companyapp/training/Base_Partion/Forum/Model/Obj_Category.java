package garvidor.companyapp.training.Base_Partion.Forum.Model;

// Gson model of a category (home categories and webinar categories).
public class Obj_Category {
    private String uuid;
    private String title;
    private String image;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
