/*
 * Gson model whose fields come from the JSON keys in each SerializedName; it has getters only, so
 * values are set by parsing alone.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the code check: the session of the user on success, the reason otherwise.
 */
public class Ser_Activation {
    @SerializedName("message")
    private String message;
    @SerializedName("uuid")
    private String uuid;
    /**
     * Act_Activation counts a reply as a successful login only when this token is non-null.
     */
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("name")
    private String name;
    @SerializedName("family")
    private String family;
    @SerializedName("photo")
    private String photo;

    public String getMessage() { return message; }
    public String getUuid() { return uuid; }
    public String getApiToken() { return apiToken; }
    public String getName() { return name; }
    public String getFamily() { return family; }
    public String getPhoto() { return photo; }
}
