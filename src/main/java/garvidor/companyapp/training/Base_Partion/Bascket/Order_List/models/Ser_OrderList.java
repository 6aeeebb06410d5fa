/*
 * Gson model of one page of orders, with the rows under "data" and the paging info under "meta". A
 * page shorter than per_page ends paging.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class Ser_OrderList {
    @SerializedName("data")
    private List<Obj_DatumOrderList> data;
    @SerializedName("meta")
    private Obj_BasketMeta meta;

    public List<Obj_DatumOrderList> getData() {
        return data;
    }

    public Obj_BasketMeta getMeta() {
        return meta;
    }
}
