package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user as the server returns it.
 */
public class Obj_User {
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("tel")
    private String tel;

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getTel() {
        return tel;
    }
}
