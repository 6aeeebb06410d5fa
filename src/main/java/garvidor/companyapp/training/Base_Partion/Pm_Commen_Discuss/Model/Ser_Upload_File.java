package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a file upload: the uuid that a later message sends with it.
 */
public class Ser_Upload_File {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("file_uuid")
    @Expose
    private String file_uuid;

    public boolean isStatus() {
        return status;
    }

    public String getFile_uuid() {
        return file_uuid;
    }
}
