package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

// Gson model of the teacher list.
public class Ser_Teacher {
    private List<Obj_Teacher> data;

    public List<Obj_Teacher> getData() {
        return data;
    }
}
