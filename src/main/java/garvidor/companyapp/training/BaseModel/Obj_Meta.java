package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the paging data of a list response.
 */
public class Obj_Meta {
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("per_page")
    private int perPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPerPage() {
        return perPage;
    }
}
