/*
 * Shows support questions as cards, each with a colored status, a rich-text description and an
 * optional attachment row chosen by the attached file's type. Tapping a card opens the
 * single-question screen with the question uuid and the product uuid given to the constructor.
 * Tapping the attachment action plays a voice file, plays a video, opens a document with
 * ACTION_VIEW or shows an image, and every URL is built by prefixing the file path with
 * sharedPreference.get_file_url(). Voice playback first checks whether PlayerService is running.
 * If it is, a Dialog_Custom asks to stop it, and replayVoice stops the service and then opens the
 * voice screen. Both dialog variants and their callbacks share the Dialog_CustomeInst field.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single.Act_Support_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Adapter_Support extends RecyclerView.Adapter<Adapter_Support.ItemViewHolder> {


    private Context contInst;
    /**
     * Sent to the single-question screen together with each question's uuid.
     */
    private String product_uuid;
    /**
     * Held by reference; clear() and getData() work on the caller's list, and it is null until
     * setData runs.
     */
    private List<Obj_Message> list_info;
    private garvidor.companyapp.training.Component.ClsSharedPreference sharedPreference;
    /**
     * Holds the most recently shown dialog; every dismiss callback closes whatever dialog this
     * field refers to at that moment.
     */
    private garvidor.companyapp.training.Component.Dialog_Custom Dialog_CustomeInst;

    public Adapter_Support(Context contInst, String product_uuid) {
        this.contInst = contInst;
        this.product_uuid = product_uuid;
        sharedPreference = new garvidor.companyapp.training.Component.ClsSharedPreference(contInst);
    }

    /**
     * Login prompt: the OK callback dismisses it and opens Act_Login, and the cancel callback only
     * dismisses it.
     */
    private void showdialog() {
        Dialog_CustomeInst = new garvidor.companyapp.training.Component.Dialog_Custom(contInst, this::goToLogin, this::hideDialog);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }
    private void showdialog(int position) {
        // The dialog passes a View to its OK callback; the lambda ignores it and forwards the
        // captured row position to replayVoice.
        Dialog_CustomeInst = new garvidor.companyapp.training.Component.Dialog_Custom(contInst, pos -> replayVoice(position,pos), this::hideDialogAgain);
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_support, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {

        // Restores state that a recycled holder may carry: the type 3 and type 0 branches replace
        // the play label and hide the duration, so the label from the layout and its visibility
        // are reset first.
        holder.topView.setVisibility(View.GONE);
        holder.playText.setText(holder.defaultPlayText);
        holder.timeFileText.setVisibility(View.VISIBLE);
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contInst, Act_Support_Single.class);
                intent.putExtra("question_uuid",list_info.get(position).getUuid());
                intent.putExtra("product_uuid",product_uuid);
                contInst.startActivity(intent);
            }
        });



        holder.statusText.setText(list_info.get(position).getStatus_message());

        // Status 0 is shown in red, 1 in green and any other value in black.
        if(list_info.get(position).getStatus() == 0){
            holder.statusText.setTextColor(contInst.getResources().getColor(R.color.red_d84126));
        }else if(list_info.get(position).getStatus() == 1){
            holder.statusText.setTextColor(contInst.getResources().getColor(R.color.green_00A2A4));
        }else{
            holder.statusText.setTextColor(contInst.getResources().getColor(R.color.black));
        }

        // A line break is appended to the description before RichText renders it.
        holder.description.setRichText(list_info.get(position).getDescription() +"<br/>",contInst);

        if(list_info.get(position).getFile()!=null){
            // Type 2 is treated as voice, 1 as video, 3 as a document and 0 as an image. In each
            // case an empty path hides the icon and blanks the labels, but the bottom row stays
            // visible and the click handler is still attached.
            if(list_info.get(position).getFile().getType() == 2){
                holder.bottomView.setVisibility(View.VISIBLE);

                if(list_info.get(position).getFile().getPath().equals("")) {
                    holder.iconImage.setVisibility(View.GONE);
                    holder.typeFileText.setText("");
                    holder.timeFileText.setText("");
                }else {
                    holder.iconImage.setVisibility(View.VISIBLE);
                    holder.iconImage.setImageResource(R.drawable.ic_voice_file);
                    holder.typeFileText.setText("فایل صوتی");
                    holder.timeFileText.setText("مدت: " + list_info.get(position).getFile().getTime());
                }

                // Setting the listener on each bind replaces the one left from the holder's
                // previous row.
                holder.playText.setOnClickListener(v -> playVoice(position, v));


            }else if(list_info.get(position).getFile().getType() == 1) {

                holder.bottomView.setVisibility(View.VISIBLE);
                if(list_info.get(position).getFile().getPath().equals("")) {
                    holder.iconImage.setVisibility(View.GONE);
                    holder.typeFileText.setText("");
                    holder.timeFileText.setText("");
                }else {
                    holder.iconImage.setVisibility(View.VISIBLE);
                    holder.iconImage.setImageResource(R.drawable.ic_cinema);
                    holder.typeFileText.setText("فایل ویدئویی");
                    holder.timeFileText.setText("مدت: " + list_info.get(position).getFile().getTime());
                }

                holder.playText.setOnClickListener(v -> playVideo(position, v));

            }else  if(list_info.get(position).getFile().getType() == 3) {

                holder.bottomView.setVisibility(View.VISIBLE);
                if(list_info.get(position).getFile().getPath().equals("")) {
                    holder.iconImage.setVisibility(View.GONE);
                    holder.typeFileText.setText("");
                    holder.timeFileText.setText("");
                }else {
                    holder.iconImage.setVisibility(View.VISIBLE);
                    holder.iconImage.setImageResource(R.drawable.ic_pdf_white_18dp);
                    holder.typeFileText.setText("فایل متنی");
                    // Documents and images change the play label, which is why the start of
                    // onBindViewHolder restores it.
                    holder.playText.setText("نمایش ");
                    holder.timeFileText.setText("");
                    holder.timeFileText.setVisibility(View.GONE);
                }

                holder.playText.setOnClickListener(v -> openFile(position, v));

            }else  if(list_info.get(position).getFile().getType() == 0) {
                // Only the image type checks for a null path; a null path hides the attachment row
                // entirely.
                if(list_info.get(position).getFile().getPath()!=null){
                    holder.bottomView.setVisibility(View.VISIBLE);
                    if(list_info.get(position).getFile().getPath().equals("")) {
                        holder.iconImage.setVisibility(View.GONE);
                        holder.typeFileText.setText("");
                        holder.timeFileText.setText("");
                    }else {
                        holder.iconImage.setVisibility(View.VISIBLE);
                        holder.iconImage.setImageResource(R.drawable.ic_photo);
                        holder.typeFileText.setText("فایل تصویری");
                        holder.playText.setText("نمایش تصویر");
                        holder.timeFileText.setText("");
                        holder.timeFileText.setVisibility(View.GONE);
                    }

                    holder.playText.setOnClickListener(v -> showImage(position, v));
                }else{
                    holder.bottomView.setVisibility(View.GONE);
                }
            }else{
                // Any unrecognized type code hides the attachment row, as does a missing file just
                // below.
                holder.bottomView.setVisibility(View.GONE);
            }
        }else{
            holder.bottomView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list_info.size();
    }

    public void clear() {
        list_info.clear();
    }

    public List<Obj_Message> getData() {
        return list_info;
    }

    public void setData(List<Obj_Message> list_info) {
        this.list_info = list_info;
    }

    /**
     * Compares each running service's class name with the requested class; the Integer.MAX_VALUE
     * limit means the whole list returned by getRunningServices is scanned.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        @SuppressWarnings("deprecation") ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the player service is idle, the full voice URL is stored through setLinkVoiceComment
     * rather than sent as an intent extra, and the voice screen is then launched. Otherwise the
     * stop-player dialog is shown for this row.
     */
    private void playVoice(int position , View view) {
        if (!isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst,Dialog_Play_Voice.class);
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + list_info.get(position).getFile().getPath());
            contInst.startActivity(intent);
        } else {
            showdialog(position);
        }
    }
    private void playVideo(int position , View view) {
        Intent intent = new Intent(contInst,Act_VideoPlayer.class);
        // The full URL is passed as file_name, and type "online" is sent with it.
        intent.putExtra("file_name",sharedPreference.get_file_url() + list_info.get(position).getFile().getPath());
        intent.putExtra("type","online");
        contInst.startActivity(intent);
    }

    private void openFile(int position , View view) {
        // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(sharedPreference.get_file_url() + list_info.get(position).getFile().getPath()));
        contInst.startActivity(i);
    }

    private void showImage(int position , View view) {
        Intent intent = new Intent(contInst, Act_ShowPic_adpter.class);
        // The image viewer receives a one-element URL list, so the count is 1 and the starting
        // index is 0.
        intent.putExtra("img_count",1);
        intent.putExtra("img_position",0);

        ArrayList<String> list = new ArrayList<>();

        list.add(sharedPreference.get_file_url() + list_info.get(position).getFile().getPath());

        intent.putStringArrayListExtra("img_url",list);
        contInst.startActivity(intent);

    }

    /**
     * Dismisses the confirmation first, then checks the service again. If the service is no longer
     * running, nothing else happens and the voice screen is not opened.
     */
    private void replayVoice(int position , View view) {
        Dialog_CustomeInst.dismiss();

        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            // The stop request goes to PlayerService as an action string sent through
            // startService, and the voice screen is launched after it.
            intent.setAction("garvidor.company.training.component.action.stopservicep");
            contInst.startService(intent);

            Intent intent2 = new Intent(contInst,Dialog_Play_Voice.class);
            sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + list_info.get(position).getFile().getPath());
            contInst.startActivity(intent2);
        }


    }

    /**
     * Cancel handler for the login prompt.
     */
    private void hideDialog(View view) {
        Dialog_CustomeInst.dismiss();
    }
    /**
     * OK handler for the login prompt: closes the dialog before opening the login screen.
     */
    private void goToLogin(View view) {
        Dialog_CustomeInst.dismiss();
        Intent intent =new Intent(contInst, Act_Login.class);
        contInst.startActivity(intent);
    }
    /**
     * Cancel handler for the stop-player dialog.
     */
    private void hideDialogAgain(View view) {
        Dialog_CustomeInst.dismiss();
    }

    

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public RichText description;

        public TextView statusText;

        public TextView playText;
        public  TextView typeFileText,timeFileText;
        public ImageView iconImage;
        public ConstraintLayout bottomView;
        public View  topView;
        /**
         * The play label as inflated from the layout, used in onBindViewHolder to undo the label
         * changes made for documents and images.
         */
        public CharSequence defaultPlayText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);


        }

        private void _bindViews(View itemView) {


            card = itemView.findViewById(R.id.cvItem);

            ImageView userImage = itemView.findViewById(R.id.ivUser);
            TextView userName = itemView.findViewById(R.id.tvName);
            description = itemView.findViewById(R.id.tvText);
            typeFileText = itemView.findViewById(R.id.tvTypeFile);
            timeFileText = itemView.findViewById(R.id.tvTimeFile);
            iconImage = itemView.findViewById(R.id.ivIcon);
            playText = itemView.findViewById(R.id.tvPlay);
            // Read right after lookup, before any bind has changed the text, so it holds the
            // layout's own label.
            defaultPlayText = playText.getText();
            ImageView image = itemView.findViewById(R.id.ivImage);
            TextView imageTitle = itemView.findViewById(R.id.tvTitleImage);
            bottomView = itemView.findViewById(R.id.clBottomView);
            TextView container = itemView.findViewById(R.id.tvContainer);
            statusText = itemView.findViewById(R.id.tvStatus);
            topView = itemView.findViewById(R.id.clTop);
        }


    }
}
