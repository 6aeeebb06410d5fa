/*
 * Gson model: the JSON "data" object maps to one Obj_Data read through getData, and the field
 * stays null when the key is absent.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * Response of one shop product.
 */
public class Ser_Single_Shop_Product_Single {
    @SerializedName("data")
    private Obj_Data data;

    public Obj_Data getData() {
        return data;
    }
}
