package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Result of a like: the viewer's vote and the new like count.
 */
public class Ser_Vote {

    @SerializedName("vote")
    @Expose
    private int vote;
    @SerializedName("likes_count")
    @Expose
    private int likes_count;

    public int getVote() {
        return vote;
    }

    public int getLikes_count() {
        return likes_count;
    }
}
