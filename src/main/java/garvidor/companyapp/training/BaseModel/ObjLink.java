package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a file's link.
 */
public class ObjLink {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
