package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a basket or order check: one entry per item, in the order sent; status 1 available,
 * 0 rejected.
 */
public class Ser_Check_BascketList {
    @SerializedName("data")
    private List<Obj_Check> data;

    public List<Obj_Check> getData() {
        return data;
    }

    public static class Obj_Check {
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
