package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a plain product list response.
 */
public class Ser_Products {
    @SerializedName("data")
    private List<Obj_Data> data;

    public List<Obj_Data> getData() {
        return data;
    }
}
