package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;

// Gson model of the training and shop-product lists.
public class Ser_Trainings {
    private List<Obj_Data> data;

    public List<Obj_Data> getData() {
        return data;
    }
}
