/*
 * Paging metadata; Act_OrderList compares per_page with a page's row count to decide whether to
 * keep paging.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models;

import com.google.gson.annotations.SerializedName;

public class Obj_BasketMeta {
    @SerializedName("per_page")
    private int perPage;

    public int getPerPage() {
        return perPage;
    }
}
