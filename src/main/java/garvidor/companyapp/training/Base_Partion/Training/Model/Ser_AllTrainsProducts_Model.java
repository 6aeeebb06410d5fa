/*
 * Gson data holder for a training product listing: paging meta, a data list, parent categories,
 * store contact details and sliders. Gson fills each field from the JSON key named in
 * @SerializedName. @Expose only matters if the Gson instance is set to exclude fields without it.
 * A key absent from the JSON leaves its field null, including the two lists explicitly initialised
 * to null, so callers must null-check before iterating.
 */
package garvidor.companyapp.training.Base_Partion.Training.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Meta;
import garvidor.companyapp.training.BaseModel.Obj_Slider;

public class Ser_AllTrainsProducts_Model {
    @SerializedName("meta")
    @Expose
    private Obj_Meta meta;
    @SerializedName("data")
    @Expose
    private List<Obj_Data> data=null;
    @SerializedName("parents")
    @Expose
    private List<Obj_TrainsCategory_Model> parents = null;
    /**
     * Filled only from "contact_store" during parsing; there is no setter, so code can read it but
     * not replace it.
     */
    @SerializedName("contact_store")
    @Expose
    private ContactStore contactStore;
    /**
     * The JSON key is "sliders" while the field and accessors use slider; the annotation string,
     * not the field name, decides what Gson reads.
     */
    @SerializedName("sliders")
    @Expose
    private List<Obj_Slider> slider;

    public ContactStore getContactStore() {
        return contactStore;
    }

    public List<Obj_Data> getData() {
        return data;
    }

    public Obj_Meta getMeta() {
        return meta;
    }

    public List<Obj_TrainsCategory_Model> getParents() {
        return parents;
    }

    public List<Obj_Slider> getSlider() {
        return slider;
    }

    public void setData(List<Obj_Data> data) {
        this.data = data;
    }

    public void setMeta(Obj_Meta meta) {
        this.meta = meta;
    }

    public void setParents(List<Obj_TrainsCategory_Model> parents) {
        this.parents = parents;
    }

    public void setSlider(List<Obj_Slider> slider) {
        this.slider = slider;
    }

    /**
     * Holds the "contact_store" object's strings. Only goftino_link has a setter; the rest are
     * read-only after parsing.
     */
    public class ContactStore {
        @SerializedName("response_phone_time")
        @Expose
        private String response_phone_time;
        @SerializedName("response_online_time")
        @Expose
        private String response_online_time;
        /**
         * The annotation must match the server key exactly; renaming the field is harmless, but
         * editing this string stops the value from being read.
         */
        @SerializedName("phone_umber")
        @Expose
        private String phone_umber;
        @SerializedName("address_time")
        @Expose
        private String address_time;
        @SerializedName("address_shop")
        @Expose
        private String address_shop;
        @SerializedName("goftino_link")
        @Expose
        private String goftino_link;

        public void setGoftino_link(String goftino_link) {
            this.goftino_link = goftino_link;
        }

        public String getAddress_shop() {
            return address_shop;
        }

        public String getAddress_time() {
            return address_time;
        }

        public String getGoftino_link() {
            return goftino_link;
        }

        public String getPhone_umber() {
            return phone_umber;
        }

        public String getResponse_online_time() {
            return response_online_time;
        }

        public String getResponse_phone_time() {
            return response_phone_time;
        }
    }
}
