package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

// Gson model of the hashtag list.
public class Ser_Carets {
    private List<Obj_Carets> data;

    public List<Obj_Carets> getData() {
        return data;
    }
}
