package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

// Gson model of the free-file list.
public class Ser_Trainings_Free {
    private List<Obj_File_Free> data;

    public List<Obj_File_Free> getData() {
        return data;
    }
}
