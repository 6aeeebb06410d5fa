/*
 * Binds support questions to item_supporter rows. Each row shows the first letter of the user name
 * as a placeholder, a circular avatar loaded with Glide from the stored file URL plus the item's
 * image path, the name, the description, the date and a status label. Tapping either the row or
 * the description opens the ticket screen for that item. The activity supplies the list through
 * setData and the adapter holds it by reference, so appended items show after
 * notifyDataSetChanged. setData must come before the adapter is attached, because getItemCount
 * reads the list directly.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Act_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Question;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;

public class Adapter_Supporter extends RecyclerView.Adapter<Adapter_Supporter.ViewHolder> {

    private Context contInst;

    private ClsSharedPreference sharedPreference;

    private List<Obj_Question> listinfo;

    /**
     * The shared preferences are used here only for the base URL of user images.
     */
    public Adapter_Supporter(Context contInst) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(contInst).inflate(R.layout.item_supporter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Visibility is restored on every bind because a recycled holder may still be hidden by an
        // earlier onResourceReady.
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.titleImageText.setVisibility(View.VISIBLE);
        try {
            // An empty or null name throws here. The catch then skips the rest of this block,
            // including the avatar load.
            viewHolder.titleImageText.setText(listinfo.get(i).getUser_name().toUpperCase().subSequence(0, 1) + "");
            if (listinfo.get(i).getImage()!=null){
                Glide.with(contInst)
                        .load(sharedPreference.get_file_url() + listinfo.get(i).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            // Returning false leaves Glide's normal handling in place. On failure
                            // the placeholder letter stays visible.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Once the avatar is ready, the placeholder image and letter are
                                // hidden but keep their layout space.
                                viewHolder.imageView.setVisibility(View.INVISIBLE);
                                viewHolder.titleImageText.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .circleCrop()
                        .dontAnimate()
                        .into(viewHolder.userImage);
            } else {
                // Clearing the target cancels any load still pending on a recycled holder, so a
                // previous row's avatar cannot appear here.
                Glide.with(contInst).clear(viewHolder.userImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.nameText.setText(listinfo.get(i).getUser_name() + "");
        // The description is set first and may be replaced just below by an attachment icon.
        viewHolder.descriptionText.setRichText(listinfo.get(i).getDescription() + "",contInst);

        // This is entered only when the description is empty and the file path is non-null and
        // non-empty. The file type then picks an icon for 0, 1 or 2, and any other type gives empty
        // text.
        if ((listinfo.get(i).getDescription()!=null&&listinfo.get(i).getDescription().isEmpty()) &&
                (listinfo.get(i).getFile()!=null&&listinfo.get(i).getFile().getPath()!=null&&!listinfo.get(i).getFile().getPath().isEmpty())) {
            if (listinfo.get(i).getFile().getPath() != null) {
                if (listinfo.get(i).getFile().getType() == 0) {
                    viewHolder.descriptionText.setRichText("\uD83D\uDDBC",contInst);
                } else if (listinfo.get(i).getFile().getType() == 1) {
                    viewHolder.descriptionText.setRichText("\uD83D\uDCF9",contInst);
                } else if (listinfo.get(i).getFile().getType() == 2) {
                    viewHolder.descriptionText.setRichText("\uD83D\uDD0A",contInst);
                }else {
                    viewHolder.descriptionText.setRichText("",contInst);
                }
            } else {
                viewHolder.descriptionText.setRichText("",contInst);
            }
        }

        // The creation time is shown exactly as received, without formatting.
        viewHolder.createdAtText.setText(listinfo.get(i).getCreated_at() + "");

        // Made visible again because an earlier bind may have set the label to GONE.
        viewHolder.statusText.setVisibility(View.VISIBLE);


        // Status 0 shows a red label, status 1 a label in the chat_me colour, and any other value
        // hides the label.
        if (listinfo.get(i).getStatus()==0){
            viewHolder.statusText.setText("در انتظار پاسخ");
            viewHolder.statusText.setTextColor(Color.RED);
        }
        else if (listinfo.get(i).getStatus()==1){
            viewHolder.statusText.setText("پاسخ داده شد");
            viewHolder.statusText.setTextColor(contInst.getResources().getColor(R.color.chat_me));
        }else {
            viewHolder.statusText.setVisibility(View.GONE);
        }


        // Both tap targets start the same intent, carrying the item's uuid, user_type 2, and the
        // user name as the title.
        viewHolder.descriptionText.setOnClickListener(view -> {
            Intent intent = new Intent(contInst, Act_TicketFani.class);
            intent.putExtra("ticket_uuid", listinfo.get(i).getUuid());
            intent.putExtra("user_type", 2);
            intent.putExtra("title", listinfo.get(i).getUser_name());
            contInst.startActivity(intent);
        });
        viewHolder.itemLayout.setOnClickListener(view -> {
            Intent intent = new Intent(contInst, Act_TicketFani.class);
            intent.putExtra("ticket_uuid", listinfo.get(i).getUuid());
            intent.putExtra("user_type", 2);
            intent.putExtra("title", listinfo.get(i).getUser_name());
            contInst.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<Obj_Question> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Question> listinfo) {
        this.listinfo = listinfo;
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView userImage;
        public TextView titleImageText;
        public TextView nameText;
        public RichText descriptionText;
        public TextView createdAtText;
        public TextView statusText;
        public View itemLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);

        }

        private void _bindViews(View itemView) {

            imageView = (ImageView) itemView.findViewById(R.id.ivImage);
            userImage = (ImageView) itemView.findViewById(R.id.ivUser);
            titleImageText = (TextView) itemView.findViewById(R.id.tvTitleImage);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            descriptionText = (RichText) itemView.findViewById(R.id.tvDescription);
            createdAtText = (TextView) itemView.findViewById(R.id.tvCreatedAt);
            statusText = (TextView) itemView.findViewById(R.id.tvStatus);
            TextView trainNameText = (TextView) itemView.findViewById(R.id.tvTrainName);
            itemLayout =  itemView.findViewById(R.id.llItem);

        }

    }
}
