package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model;

import com.google.gson.annotations.SerializedName;

import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models.Obj_DatumOrderList;

/**
 * An order with one page of its lines (the invoice), also the answer to creating an order.
 */
public class Ser_Create_factor {
    @SerializedName("data")
    private Obj_DatumOrderList data;

    public Obj_DatumOrderList getData() {
        return data;
    }
}
