package garvidor.companyapp.training.Base_Partion.Main.Model;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;

// Gson model of the slider, banner, ad and special-offer lists.
public class Ser_Sliders {
    private List<Obj_Slider> data;

    public List<Obj_Slider> getData() {
        return data;
    }
}
