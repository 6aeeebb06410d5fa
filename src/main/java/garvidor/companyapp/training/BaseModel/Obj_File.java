/*
 * Holds one file object as Gson parses it: type, size, link, cover, path, text and time. Every
 * server field carries both @Expose and @SerializedName, so it is read and written whether or not
 * the Gson instance honours @Expose. The three transient fields are never serialized, so they are
 * 0/false after each parse and hold only what client code sets on this instance.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a file (type 0 image, 1 video, 2 voice, 3 pdf). Also the row of the local files
 * table. currentTime, loadingPlayer and showIconPause are player state kept on the client only.
 */
public class Obj_File {
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("link")
    private ObjLink link;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("file_text")
    private String file_text;
    @Expose
    @SerializedName("time")
    private String time;

    /**
     * Playback position stored by whoever drives the player. Because the field is transient, it is
     * reset to 0 whenever the object is parsed again.
     */
    private transient int currentTime;
    /**
     * Client-only flag, false after parsing. It keeps its value only as long as this instance
     * lives.
     */
    private transient boolean loadingPlayer;
    private transient boolean showIconPause;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * There is no setter, so the link comes only from Gson. It is null when the JSON has no link
     * object.
     */
    public ObjLink getLink() {
        return link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFile_text() {
        return file_text;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isLoadingPlayer() {
        return loadingPlayer;
    }

    public void setLoadingPlayer(boolean loadingPlayer) {
        this.loadingPlayer = loadingPlayer;
    }

    public boolean isShowIconPause() {
        return showIconPause;
    }

    public void setShowIconPause(boolean showIconPause) {
        this.showIconPause = showIconPause;
    }
}
