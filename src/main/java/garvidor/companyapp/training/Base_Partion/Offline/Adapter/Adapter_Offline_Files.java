/*
 * Lists one course's downloaded files in a RecyclerView and, on tap, finds each file's local copy
 * and opens it by its numeric type. Type 0 goes to the host's reqWatchImage and type 3 to
 * reqWatchPdf, both with the local path; every other type starts Act_VideoPlayer with a file URI
 * and type offline. setData replaces the list without notifying, so the caller sets the data
 * before attaching the adapter or refreshes it afterwards.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Downloaded files of one course. A row opens its local copy: images and PDFs through the host's
 * IActivityService, video and voice in Act_VideoPlayer.
 */
public class Adapter_Offline_Files extends RecyclerView.Adapter<Adapter_Offline_Files.ItemViewHolder> {

    public interface IActivityService {
        void reqWatchImage(String albumPath);

        void reqWatchPdf(String path);
    }

    private final FragmentActivity contInst;
    private final Activity host;
    private final IActivityService service;
    private List<Obj_File> listinfo = new ArrayList<>();

    public Adapter_Offline_Files(FragmentActivity contInst, Activity host, IActivityService service) {
        this.contInst = contInst;
        this.host = host;
        this.service = service;
    }

    public void setData(List<Obj_File> data) {
        listinfo = data;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_offline_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Obj_File file = listinfo.get(position);
        // When the file has no text, the title falls back to the last segment of its path; for
        // example, a path ending in /media/lesson1.mp3 shows lesson1.mp3.
        holder.titleView.setText(file.getFile_text() != null ? file.getFile_text() : Uri.parse(file.getPath()).getLastPathSegment());
        holder.itemView.setOnClickListener(v -> open(file));
    }

    private void open(Obj_File file) {
        // The download is stored under the local name made from its server path.
        File local = Global.getProviderFindFile(contInst).getFileByType(Global.namefileEncrtput(file.getPath()), -1);
        // A null lookup means there is no local copy; the user sees a not-found toast and nothing
        // opens.
        if (local == null) {
            Toast.makeText(contInst, "فایل یافت نشد", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.getType() == 0) {
            service.reqWatchImage(local.getPath());
        } else if (file.getType() == 3) {
            service.reqWatchPdf(local.getPath());
        } else {
            Intent intent = new Intent(host, Act_VideoPlayer.class);
            intent.putExtra("file_name", Uri.fromFile(local).toString());
            intent.putExtra("type", "offline");
            host.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // setData must never receive null, since size() is called on the list directly.
        return listinfo.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
        }
    }
}
