/*
 * Gson model for one order. Each field is filled from the JSON key named in its @SerializedName,
 * and @Expose matters only when Gson is built to exclude fields without it. It holds no logic
 * beyond getters and setters. Adapter_OrderList reads status, time, created_at, total,
 * factor_number and uuid from it to draw each row and pick where a tap leads. Money amounts such
 * as total, tax, discount and shipping_cost are kept as strings, not numbers.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_User;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;

public class Obj_DatumOrderList {

    @SerializedName("address")
    @Expose
    private Obj_Address address;
    /**
     * Starts as null, so an order whose JSON has no baskets key returns null from getBaskets, not
     * an empty list.
     */
    @SerializedName("baskets")
    @Expose
    private List<Obj_Basket_List> baskets = null;
    @SerializedName("baskets_meta")
    @Expose
    private Obj_BasketMeta basketsMeta;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("factor_number")
    @Expose
    private String factorNumber;
    @SerializedName("shipping_cost")
    @Expose
    private String shippingCost;
    /**
     * Boxed Integer, so it stays null when the key is absent, and callers that switch on it throw
     * when unboxing. Adapter_OrderList sends -2 to Act_CreateFactor and gives a label to each
     * value from -1 to 3.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("tax")
    @Expose
    private String tax;
    /**
     * Shown in each order row before created_at, with a comma between them.
     */
    @SerializedName("time")
    @Expose
    private String time;
    /**
     * Kept as text, and the adapter appends a currency suffix to it. Nothing here parses it.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("user")
    @Expose
    private Obj_User user;
    /**
     * Passed as the intent extra that opens either the single-order screen or the factor screen
     * for this order.
     */
    @SerializedName("uuid")
    @Expose
    private String uuid;
    /**
     * The getter and setter keep the underscore from the JSON key, unlike the camel-case
     * accessors.
     */
    @SerializedName("link_pdf")
    @Expose
    private String link_pdf;

    public Obj_Address getAddress() {
        return address;
    }

    public void setAddress(Obj_Address address) {
        this.address = address;
    }

    public List<Obj_Basket_List> getBaskets() {
        return baskets;
    }

    public void setBaskets(List<Obj_Basket_List> baskets) {
        this.baskets = baskets;
    }

    public Obj_BasketMeta getBasketsMeta() {
        return basketsMeta;
    }

    public void setBasketsMeta(Obj_BasketMeta basketsMeta) {
        this.basketsMeta = basketsMeta;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFactorNumber() {
        return factorNumber;
    }

    public void setFactorNumber(String factorNumber) {
        this.factorNumber = factorNumber;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Obj_User getUser() {
        return user;
    }

    public void setUser(Obj_User user) {
        this.user = user;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLink_pdf() {
        return link_pdf;
    }

    public void setLink_pdf(String link_pdf) {
        this.link_pdf = link_pdf;
    }

}
