package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Home free files: title and image (the int type is not used).
 */
public class Adapter_Free_Files extends RecyclerView.Adapter<Adapter_Free_Files.ViewHolder> {
    private final Context contInst;
    private final ClsSharedPreference sharedPreference;
    private List<Obj_File_Free> listinfo;

    public Adapter_Free_Files(Context contInst, int type) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public void setData(List<Obj_File_Free> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_card_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_File_Free item = listinfo.get(position);
        holder.tvTitle.setText(item.getTitle());
        Glide.with(contInst).load(sharedPreference.get_file_url() + item.getImage())
                .placeholder(R.drawable.ic_placholder).into(holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
