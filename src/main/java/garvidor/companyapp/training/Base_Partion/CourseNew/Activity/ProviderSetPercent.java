package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Opens downloaded files for watching: an image in the app's picture viewer, a PDF through the
 * temp copy namePdfFile.pdf in the PDF folder (which the PDF tabs delete on resume) in the device's
 * PDF viewer.
 */
public class ProviderSetPercent {

    public ProviderSetPercent(FragmentActivity activity) {
    }

    public ProviderSetPercent(Context context, RetrofitApiInterface retrofitApi) {
    }

    /**
     * The app holds no watch-percent request, so there is nothing to send.
     */
    public void reqSetPercent() {
    }

    public void setWatchImage(FragmentActivity activity, String albumPath) {
        ArrayList<String> list = new ArrayList<>();
        list.add(albumPath);
        Intent intent = new Intent(activity, Act_ShowPic_adpter.class);
        intent.putExtra("img_count", 1);
        intent.putExtra("img_position", 0);
        intent.putStringArrayListExtra("img_url", list);
        activity.startActivity(intent);
    }

    public void setWatchPdf(FragmentActivity activity, String path) {
        try {
            File temp = new File(Global.getProviderFindFile(activity).getLocalDirFilePdf(), "namePdfFile.pdf");
            temp.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", temp);
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (Exception e) {
            // No file, no PDF viewer installed, or a path outside the provider's roots.
            Toast.makeText(activity, "فایل باز نشد", Toast.LENGTH_SHORT).show();
        }
    }
}
