/*
 * Carries a story's uuid, image path and watched flag, filled by Gson or setters and moved between
 * activities through a Parcel.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.os.Parcel;
import android.os.Parcelable;

// Gson model of a story; Parcelable because Act_Main hands the list to Act_Story. is_watch is 1 once seen.
public class Obj_Story implements Parcelable {
    private String uuid;
    private String img_path;
    private int is_watch;

    /**
     * The no-argument constructor lets Gson and callers build an instance and fill it through
     * setters.
     */
    public Obj_Story() {
    }

    /**
     * Reads in the exact order writeToParcel writes: uuid, img_path, is_watch; changing one order
     * without the other shifts every field.
     */
    protected Obj_Story(Parcel in) {
        uuid = in.readString();
        img_path = in.readString();
        is_watch = in.readInt();
    }

    public static final Creator<Obj_Story> CREATOR = new Creator<Obj_Story>() {
        @Override
        public Obj_Story createFromParcel(Parcel in) {
            return new Obj_Story(in);
        }

        @Override
        public Obj_Story[] newArray(int size) {
            return new Obj_Story[size];
        }
    };

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImgPath() {
        return img_path;
    }

    public void setImgPath(String img_path) {
        this.img_path = img_path;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(img_path);
        dest.writeInt(is_watch);
    }
}
