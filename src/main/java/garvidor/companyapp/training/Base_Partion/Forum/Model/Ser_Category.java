package garvidor.companyapp.training.Base_Partion.Forum.Model;

import java.util.List;

// Gson model of a category list.
public class Ser_Category {
    private List<Obj_Category> data;

    public List<Obj_Category> getData() {
        return data;
    }
}
