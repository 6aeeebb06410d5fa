/*
 * Binds a list of Obj_Message to item_comment rows and leaves voting to its owner. The adapter
 * never changes an item itself; it only reports the tapped like view, its spinner and the current
 * position through OnclickListener. The owner changes the item and calls a notify method, after
 * which onBindViewHolder redraws the count and color.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

/**
 * Comment rows: author, date, text and a like count. A tap on the like count goes to the listener,
 * which updates vote_status and likes_count in place (vote_status 1 shows the count as liked).
 */
public class Adapter_Comment extends RecyclerView.Adapter<Adapter_Comment.ItemViewHolder> {

    public enum Type {list}

    public interface OnclickListener {
        void OnclickLike(int position, List<Obj_Message> list, TextView likeView, AVLoadingIndicatorView likeLoading);
    }

    private final Context contInst;
    private final Type type;
    private List<Obj_Message> listinfo;
    private OnclickListener listener;

    public Adapter_Comment(Context contInst, Type type) {
        this.contInst = contInst;
        this.type = type;
    }

    /**
     * Keeps the caller's list itself, so changes the owner makes later show after a notify call
     * without calling setData again.
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Obj_Message item = listinfo.get(position);
        holder.nameText.setText(item.getFull_name() != null ? item.getFull_name() : "");
        holder.dateText.setText(item.getDate() != null ? item.getDate() : "");
        holder.contentText.setRichText(item.getDescription() != null ? item.getDescription() : "", contInst);
        holder.likeText.setText("♥ " + item.getLikes_count());
        // The color follows vote_status on every bind, so a row recycled from a liked item loses
        // the red.
        holder.likeText.setTextColor(ContextCompat.getColor(contInst, item.getVote_status() == 1 ? R.color.red_d84126 : R.color.text_secondery));
        // The spinner is hidden on every bind, so neither a rebind after a vote nor a recycled row
        // keeps a running spinner.
        holder.likeLoading.setVisibility(View.INVISIBLE);
        holder.likeText.setOnClickListener(v -> {
            if (listener != null)
                listener.OnclickLike(holder.getAdapterPosition(), listinfo, holder.likeText, holder.likeLoading);
        });
    }

    @Override
    public int getItemCount() {
        // No data yet means zero rows, so the adapter can be attached before setData.
        return listinfo == null ? 0 : listinfo.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public RichText contentText;
        public TextView likeText;
        public AVLoadingIndicatorView likeLoading;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            dateText = itemView.findViewById(R.id.tvDate);
            contentText = itemView.findViewById(R.id.tv_content);
            likeText = itemView.findViewById(R.id.tvLike);
            likeLoading = itemView.findViewById(R.id.pbLike);
        }
    }
}
