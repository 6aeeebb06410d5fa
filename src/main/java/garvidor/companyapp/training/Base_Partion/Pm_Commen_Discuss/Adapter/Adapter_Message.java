/*
 * Shows a list of message items in a RecyclerView and opens a single-message screen when a row is
 * tapped. The caller supplies the list with setData and the public flag with setPublic, and
 * onBindViewHolder styles each row from that flag and the message's status. A tap goes through
 * onItemClick, which launches the detail screen with the message uuid and the flag, then sets that
 * message's status to 1 and rebinds every row so the row appears read. setData must run before the
 * adapter is attached, because getItemCount reads the list directly.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Message extends RecyclerView.Adapter<Adapter_Message.ItemViewHolder> {
    /**
     * Selects the styling branch in onBindViewHolder and is forwarded to the detail screen; it
     * stays false until setPublic is called.
     */
    private boolean isPublic;
    private Context contInst;
    /**
     * Kept by reference, so clear() and getData() act on the same list the caller passed to
     * setData; it is null until setData runs.
     */
    private List<Obj_Message> listinfo;
    private garvidor.companyapp.training.Component.ClsSharedPreference sharedPreference;

    public Adapter_Message(Context contInst) {
        this.contInst = contInst;
        sharedPreference = new garvidor.companyapp.training.Component.ClsSharedPreference(contInst);
    }

    /**
     * Builds the detail-screen intent from the row's uuid and the current isPublic value, then
     * marks the row read.
     */
    private void onItemClick(int position, View view ) {
        Intent intent = new Intent(contInst, Act_Message_Single.class);
        intent.putExtra("messageTitle_uuid",listinfo.get(position).getUuid());
        intent.putExtra("isPublic", isPublic);
        contInst.startActivity(intent);
        // Status 1 is the value the non-public branch of onBindViewHolder checks to switch to the
        // read icon and regular font, so notifyDataSetChanged makes the change visible at once.
        Obj_Message message = listinfo.get(position);
        message.setStatus(1);
        listinfo.set(position,message);
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list without notifying, so the caller must refresh the view afterwards.
     */
    public void clear(){     listinfo.clear();    }

    public List<Obj_Message> getData(){return listinfo;    }

    /**
     * Only swaps the reference and does not notify the RecyclerView.
     */
    public void setData(List<Obj_Message> listinfo) {
        this.listinfo = listinfo;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }




    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_message, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // tvTitle,tvContent,tvDate

        if(isPublic){
            holder.messageIcon.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_msg_read));
            holder.messageIcon.setColorFilter(ContextCompat.getColor(contInst, R.color.green_009e4e), PorterDuff.Mode.SRC_IN);

            holder.itemLayout.setBackground(contInst.getResources().getDrawable(R.drawable.border_message_read));
            holder.topLayout.setBackground(contInst.getResources().getDrawable(R.drawable.bg_message_read));
            Typeface font = Typeface.createFromAsset(contInst.getAssets(), Global.font);
            holder.titleText.setTypeface(font, Typeface.NORMAL);
            holder.titleText.setTextColor(contInst.getResources().getColor(R.color.green_009e4e));
            holder.dateText.setTextColor(contInst.getResources().getColor(R.color.green_009e4e));
        }else {
            // Non-public rows start with the unread icon and bold font, and the status check below
            // may replace them. Each branch sets every styled property, so a recycled holder does
            // not keep the previous row's look.
            holder.messageIcon.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_msg_unread));
            holder.messageIcon.setColorFilter(ContextCompat.getColor(contInst, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            Typeface font2 = Typeface.createFromAsset(contInst.getAssets(), Global.fontBold);
            holder.titleText.setTypeface(font2, Typeface.NORMAL);
            // Status 1 changes only the icon and font; the border, background and text colors stay
            // the unread ones.
            if(listinfo.get(position).getStatus() == 1){
                holder.messageIcon.setImageDrawable(contInst.getResources().getDrawable(R.drawable.ic_msg_read));
                Typeface font = Typeface.createFromAsset(contInst.getAssets(), Global.font);
                holder.titleText.setTypeface(font, Typeface.NORMAL);
            }

            holder.itemLayout.setBackground(contInst.getResources().getDrawable(R.drawable.border_message_unread));
            holder.topLayout.setBackground(contInst.getResources().getDrawable(R.drawable.bg_message_unread));
            holder.titleText.setTextColor(contInst.getResources().getColor(R.color.colorPrimary));
            holder.dateText.setTextColor(contInst.getResources().getColor(R.color.colorPrimary));
        }

        // Title and summary go through RichText.setRichText, which receives the context.
        holder.titleText.setRichText(listinfo.get(position).getTitle(),contInst);
        holder.contentText.setRichText(listinfo.get(position).getSummary(),contInst);
        // String concatenation turns the date value into text.
        holder.dateText.setText(""+listinfo.get(position).getDate());

        // The position is captured at bind time and later indexes listinfo in onItemClick.
        holder.clickView.setOnClickListener(v -> onItemClick(position,  v));

    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View clickView;
        public RichText titleText;
        public RichText contentText;
        public TextView dateText;
        public View itemLayout;
        public View topLayout;
        public ImageView messageIcon;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {

            // rl_click is the tap target, while rl_item and llTop only receive the backgrounds
            // chosen during binding.
            clickView = itemView.findViewById(R.id.rl_click);
            titleText = itemView.findViewById(R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);
            dateText = itemView.findViewById(R.id.tv_date);
            itemLayout = itemView.findViewById(R.id.rl_item);
            topLayout = itemView.findViewById(R.id.llTop);

            messageIcon = itemView.findViewById(R.id.iv_message);

        }


    }
}
