package garvidor.companyapp.training.Base_Partion.Main.Model;

// Gson model of a free file on the home screen.
public class Obj_File_Free {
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
}
