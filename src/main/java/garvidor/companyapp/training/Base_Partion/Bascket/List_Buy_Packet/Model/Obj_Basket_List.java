/*
 * Gson model of one order line. It holds the quantity under "count" and a nested product under
 * "shop_product".
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One line of an order: the product and how many of it.
 */
public class Obj_Basket_List {
    @SerializedName("count")
    private int count;
    @SerializedName("shop_product")
    private ShopProduct shopProduct;

    public int getCount() {
        return count;
    }

    public ShopProduct getShopProduct() {
        return shopProduct;
    }

    /**
     * Product fields exactly as the server sends them. Prices stay strings, and the percent is a
     * boxed Integer, so Gson leaves it null when the key is absent instead of turning it into 0.
     */
    public static class ShopProduct {
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private String price;
        @SerializedName("discount_price")
        private String discountPrice;
        @SerializedName("discount_percent")
        private Integer discountPercent;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public Integer getDiscountPercent() {
            return discountPercent;
        }
    }
}
