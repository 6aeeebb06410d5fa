/*
 * Gson model of one webinar, with each JSON key mapped to the public field of that name.
 */
package webinar.model;

import com.google.gson.annotations.SerializedName;

public class ObjWebinar {
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
}
