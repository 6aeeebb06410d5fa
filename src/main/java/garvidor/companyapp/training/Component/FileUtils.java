package garvidor.companyapp.training.Component;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.text.DecimalFormat;

/**
 * File name and size helpers for picked files.
 */
public class FileUtils {

    /** The display name of a content Uri, or the last path segment of any other Uri. */
    public static String getFileName(Uri uri, Context context) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
            }
        }
        if (name == null) name = uri.getLastPathSegment();
        return name == null ? "file" : name;
    }

    /** 1536 becomes "1.5 KB". */
    public static String getReadableFileSize(long size) {
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int group = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }
}
