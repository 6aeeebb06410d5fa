/*
 * Gson maps the JSON keys uuid and title onto these fields; there are no setters, so values arrive
 * only through deserialization.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.SerializedName;

/**
 * One parent category of Ser_AllTrainsProducts_Model.parents.
 */
public class Obj_TrainsCategory_Model {
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("title")
    private String title;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }
}
