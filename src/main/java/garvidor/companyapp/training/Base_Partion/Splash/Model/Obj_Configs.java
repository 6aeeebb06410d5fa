package garvidor.companyapp.training.Base_Partion.Splash.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one feature switch of the application config: status 1 turns feature type on.
 */
public class Obj_Configs {
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;

    public Obj_Configs() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
