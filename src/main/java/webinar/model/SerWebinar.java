/*
 * Gson model of a webinar page response: the items under data and the meta block beside them.
 */
package webinar.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class SerWebinar {
    @SerializedName("data")
    public List<ObjWebinar> data;
    @SerializedName("meta")
    public Obj_Meta meta;
}
