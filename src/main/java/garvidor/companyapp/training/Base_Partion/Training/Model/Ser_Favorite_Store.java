package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of favorite_store: the request's status and the product's bookmark state after it (1 =
 * bookmarked).
 */
public class Ser_Favorite_Store {
    @SerializedName("status")
    private boolean status;
    @SerializedName("bookmark")
    private int bookmark;

    public boolean isStatus() {
        return status;
    }

    public int getBookmark() {
        return bookmark;
    }
}
