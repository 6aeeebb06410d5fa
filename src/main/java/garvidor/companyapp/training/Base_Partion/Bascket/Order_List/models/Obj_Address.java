/*
 * Gson model of an address, with the postal code under "postal_code" and the address text under
 * "address".
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models;

import com.google.gson.annotations.SerializedName;

public class Obj_Address {
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("address")
    private String address;

    public String getPostalCode() {
        return postalCode;
    }

    public String getAddress() {
        return address;
    }
}
