package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the paging links of a list response.
 */
public class Obj_Links {
    @SerializedName("next")
    private String next;

    public String getNext() {
        return next;
    }
}
