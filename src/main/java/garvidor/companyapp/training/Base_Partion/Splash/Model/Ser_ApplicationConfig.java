package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the application config: status 1 is usable, api_url is the base of every later
 * call, msg is shown when status is not 1.
 */
public class Ser_ApplicationConfig {
    @SerializedName("status")
    private int status;
    @SerializedName("api_url")
    private String apiUrl;
    @SerializedName("configs")
    private List<Obj_Configs> configs;
    @SerializedName("msg")
    private String msg = "";

    public int getStatus() {
        return status;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public List<Obj_Configs> getConfigs() {
        return configs;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
