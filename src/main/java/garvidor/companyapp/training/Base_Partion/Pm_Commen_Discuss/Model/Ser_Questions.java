/*
 * Ser_Questions maps one page of a question list. Gson fills the Obj_Question entries, the
 * Obj_Meta paging block and the upload size limit from the "data", "meta" and "max_upload_size"
 * keys. Unlike Ser_Message, it has no links block.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Meta;

public class Ser_Questions {

    @SerializedName("data")
    @Expose
    private List<Obj_Question> data;
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;
    @SerializedName("max_upload_size")
    @Expose
    private int max_upload_size;

    public List<Obj_Question> getData() {
        return data;
    }

    public void setData(List<Obj_Question> data) {
        this.data = data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }

    public int getMax_upload_size() {
        return max_upload_size;
    }

    public void setMax_upload_size(int max_upload_size) {
        this.max_upload_size = max_upload_size;
    }
}
