package garvidor.companyapp.training.Component;

import android.content.Context;

import java.io.File;

import garvidor.companyapp.training.BuildConfig;

/**
 * Where downloaded files live: one folder in the app's internal storage and one on the SD card
 * (a removable volume when there is one), each with a sub-folder per file type.
 */
public class ProviderFindFile {
    /** The folders of types 0-3, then the other folders the app writes into. */
    private static final String[] DIRS = {"image", "video", "voice", "pdf", "channel", "voices"};
    private final File localDir;
    private final File sdDir;

    public ProviderFindFile(Context context) {
        localDir = new File(context.getFilesDir(), BuildConfig.folder_name);
        File[] dirs = context.getExternalFilesDirs(null);
        File external = dirs != null && dirs.length > 1 && dirs[1] != null ? dirs[1]
                : context.getExternalFilesDir(null);
        sdDir = new File(external != null ? external : new File(context.getFilesDir(), "sd"), BuildConfig.folder_name);
    }

    /**
     * True when a removable SD volume is there to write to.
     */
    public boolean setSdAccess(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        return dirs != null && dirs.length > 1 && dirs[1] != null && (dirs[1].exists() || dirs[1].mkdirs());
    }

    /**
     * The local file of that name in the folder of the type (0 image, 1 video, 2 voice, 3 pdf;
     * -1 any folder), internal storage first; null when there is none.
     */
    public File getFileByType(String name, int type) {
        for (File base : new File[]{localDir, sdDir}) {
            File f = new File(base, name);
            if (type < 0 && f.exists()) return f;
            for (int i = 0; i < DIRS.length; i++) {
                if (type >= 0 && type != i) continue;
                f = new File(new File(base, DIRS[i]), name);
                if (f.exists()) return f;
            }
        }
        return null;
    }

    private static String dir(File base, String sub) {
        return sub == null ? base.getPath() : new File(base, sub).getPath();
    }

    public String getLocalDirFiles() {
        localDir.mkdirs();
        return dir(localDir, null);
    }

    public String getSdDirFiles() {
        return dir(sdDir, null);
    }

    public String getLocalDirFileImage() {
        return dir(localDir, "image");
    }

    public String getSdDirFileImage() {
        return dir(sdDir, "image");
    }

    public String getLocalDirFileVideo() {
        return dir(localDir, "video");
    }

    public String getSdDirFileVideo() {
        return dir(sdDir, "video");
    }

    public String getLocalDirFileVoice() {
        return dir(localDir, "voice");
    }

    public String getSdDirFileVoice() {
        return dir(sdDir, "voice");
    }

    public String getLocalDirFilePdf() {
        return dir(localDir, "pdf");
    }

    public String getSdDirFilePdf() {
        return dir(sdDir, "pdf");
    }

    public String getLocalDirFileChannel() {
        return dir(localDir, "channel");
    }

    public String getSdDirFileChannel() {
        return dir(sdDir, "channel");
    }
}
