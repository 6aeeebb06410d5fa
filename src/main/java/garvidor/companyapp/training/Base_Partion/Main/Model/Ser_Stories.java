package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

// Gson model of the story list.
public class Ser_Stories {
    private List<Obj_Story> data;

    public List<Obj_Story> getData() {
        return data;
    }
}
