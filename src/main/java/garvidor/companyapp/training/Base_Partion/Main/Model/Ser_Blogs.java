package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

// Gson model of the blog list.
public class Ser_Blogs {
    private List<Obj_blog> data;

    public List<Obj_blog> getData() {
        return data;
    }
}
