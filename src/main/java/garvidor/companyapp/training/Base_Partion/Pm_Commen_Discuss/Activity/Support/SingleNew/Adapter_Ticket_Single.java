/*
 * Shows a ticket conversation as chat bubbles from a list of Obj_Answers. Each bubble's side,
 * colours and corner radii depend on whether its type is "user" and on whether the neighbouring
 * items share that type. onBindViewHolder binds text, date, seen ticks and a reply preview, then
 * setType shows the image, video or voice attachment. In the main list, voice plays through the
 * shared player provider from Global. In reply-dialog mode (setReplayDialog) it plays through a
 * MediaPlayer that this adapter owns. A tap opens a popup menu with delete, edit, copy and reply,
 * and a left swipe from attachSwipeToReply also starts reply mode on the Frg_TicketFani host.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rm.com.audiowave.AudioWaveView;
import rm.com.audiowave.OnProgressListener;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EmojiUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

/**
 * Keeps no copy of the list. setData stores the caller's list reference, so getData, clear,
 * updateDes and updateEditing act on the caller's list. None of them notify, so the caller must
 * call a notify method before the views change.
 */
public class Adapter_Ticket_Single extends RecyclerView.Adapter<Adapter_Ticket_Single.ItemViewHolder> {
    private Context context;
    private ClsSharedPreference sharedPreference;
    private final DbAdapter dbAdapter;
    /**
     * Null for the nested adapter built in bindMessageToDialogView. Calls to the host are guarded
     * by null checks, and getMovementFlags returns 0 when it is null.
     */
    private final Frg_TicketFani frg_ticketFani;
    private List<Obj_Answers> listinfo;
    /**
     * Set through setListener and left null in the reply dialog's nested adapter. The delete, edit
     * and reply-container taps check for null before using it.
     */
    private OnclickListener listener;
    /**
     * A single field reused by every confirmation dialog. The click lambdas dismiss through this
     * field, so they act on whichever dialog was created last.
     */
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Holder of the voice item that was last started, or last bound while showing the pause icon.
     * setDataToLastPlayer rebinds it, and onViewRecycled clears it so a recycled holder is not
     * refreshed with another item's data.
     */
    private ItemViewHolder lastPlayerHolder;
    /**
     * Bound to the main looper so the download-polling and progress runnables touch views on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Switches to the nested reply-dialog mode: smaller paddings, a plain SeekBar instead of the
     * wave bar, the private MediaPlayer, no popup menu and no swipe.
     */
    private boolean isReplayDialog = false;
    /**
     * At most one private player exists at a time. releaseReplayDialogPlayer nulls it together
     * with the path.
     */
    private MediaPlayer replayDialogPlayer;
    /**
     * Path the private player was prepared with. A second tap on the same file then pauses or
     * resumes instead of preparing a new player.
     */
    private String replayDialogPlayingPath;
    /**
     * The pending progress poll, kept so it can be removed from mainHandler before a new one
     * starts or when the player is released.
     */
    private Runnable replayProgressRunnable;
    /**
     * The same fixed amplitude array is given to every wave bar through setScaledData, so the
     * drawn waveform does not follow the audio of the file.
     */
    private final byte[] dataWave = {
            10, 50, 70, 70, 70, 100, 50, 50, 50, 50,
            100, 70, 100, 70, 10, 70, 10, 70, 50, 50,
            100, 10, 70, 10, 70, 50, 70, 70, 100, 10,
            70, 10, 50, 50, 70, 50, 10, 50, 10, 50,
            70, 70, 70, 100, 50, 50, 50, 50, 100, 70,
            100, 70, 10, 70, 10, 70, 50, 50, 100, 10,
            70, 10, 70, 50, 70, 70, 100, 10, 70, 10,
            50, 50, 70, 50, 10, 50
    };

    /**
     * Must be set before setData and binding, because setType, showChatMenu and attachSwipeToReply
     * read the flag each time they run.
     */
    public void setReplayDialog(boolean replayDialog) {
        isReplayDialog = replayDialog;
    }

    /**
     * Callbacks to the host. The position passed is the index captured when the row was bound.
     */
    public interface OnclickListener {
        void deleteItem(Obj_Answers objChannelInfo, int position);

        void editItem(String id, int position);
    }

    /**
     * DbAdapter is created here but opened and closed only around the single record delete in
     * showdialog_delete.
     */
    public Adapter_Ticket_Single(Context context, Frg_TicketFani frg_ticketFani) {
        this.context = context;
        sharedPreference = new ClsSharedPreference(context);
        dbAdapter = new DbAdapter(context);
        this.frg_ticketFani = frg_ticketFani;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ticket_single, parent, false);
        // The listener is handed to the holder at creation. The bind-time click handlers read the
        // adapter's field, so a later setListener still reaches existing holders.
        return new ItemViewHolder(v, listener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The reply dialog sets its recycler's adapter to null on dismiss. That detaches the
        // nested adapter and reaches this point, which releases the private player and stops
        // progress polling.
        releaseReplayDialogPlayer();
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // SwipeToReplyCallback moves rootLayout rather than itemView, so a recycled holder could
        // still carry a swipe offset without this reset.
        holder.rootLayout.setTranslationX(0f);

        // Alignment & text colors by sender
        if (listinfo.get(position).getType().equals("user")) {
            holder.rootLayout.setGravity(Gravity.RIGHT); // Right aligned row
            holder.contentText.setTextColor(context.getResources().getColor(R.color.white));
            holder.replyPreviewText.setTextColor(context.getResources().getColor(R.color.white));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rootLayout.setGravity(Gravity.LEFT); // Left aligned row
            holder.contentText.setTextColor(context.getResources().getColor(R.color.text_primary));
            holder.replyPreviewText.setTextColor(context.getResources().getColor(R.color.text_primary));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.text_primary));
        }

        // Card Background Color
        if (listinfo.get(position).getType().equals("user")) {
            setCardCorners(holder.itemCard, 30f, 14f, 14f, 30f);
            holder.itemCard.setCardBackgroundColor(context.getResources().getColor(R.color.chat_me));
        } else {
            setCardCorners(holder.itemCard, 40f, 10f, 30f, 10f);
            holder.itemCard.setCardBackgroundColor(context.getResources().getColor(R.color.chat_owner));
        }

        // Logic to handle consecutive messages (Tails)
        boolean hasPrev = position > 0 && listinfo.get(position - 1).getType().equals(listinfo.get(position).getType());
        boolean hasNext = position < listinfo.size() - 1 && listinfo.get(position + 1).getType().equals(listinfo.get(position).getType());

        float topStart, topEnd, bottomEnd, bottomStart;

        // An isolated message with no same-type neighbour gets small corners on one side only. For
        // "user" the right corners are 14 and the left are 30. For others it is the reverse.
        if (!hasPrev && !hasNext) {
            if (listinfo.get(position).getType().equals("user")) {
                topStart = 30f; topEnd = 14f; bottomEnd = 14f; bottomStart = 30f;
            } else {
                topStart = 14f; topEnd = 30f; bottomEnd = 30f; bottomStart = 14f;
            }
        } else {
            // Example for three "user" items at indexes 4, 5 and 6. Index 4 has hasNext only, so
            // topEnd is 14 and bottomEnd is 30. Index 5 has both, so it gets 14 and 14. Index 6
            // has hasPrev only, so topEnd is 30 and bottomEnd is 14.
            if (listinfo.get(position).getType().equals("user")) {
                topStart = 30f;
                topEnd = hasNext ? 14f : 30f;
                bottomEnd = hasPrev ? 14f : 30f;
                bottomStart = 30f;
            } else {
                topStart = hasNext ? 14f : 30f;
                topEnd = 30f;
                bottomEnd = 30f;
                bottomStart = hasPrev ? 14f : 30f;
            }
        }

        setCardCorners(holder.itemCard, topStart, topEnd, bottomEnd, bottomStart);
        // These lambdas capture the bind-time position, so the menu acts on that index until the
        // row is rebound.
        holder.itemLayout.setOnClickListener(v -> showChatMenu(holder.rootLayout, holder.itemCard, position));
        holder.rootLayout.setOnClickListener(v -> showChatMenu(holder.rootLayout, holder.itemCard, position));
        holder.contentText.setOnClickListener(v -> showChatMenu(holder.rootLayout, holder.itemCard, position));
        holder.videoIcon.setOnLongClickListener(v -> {
            showChatMenu(holder.rootLayout, holder.itemCard, position);
            return true;
        });
        holder.imageContainer.setOnLongClickListener(v -> {
            showChatMenu(holder.rootLayout, holder.itemCard, position);
            return true;
        });
        holder.deleteIcon.setOnClickListener(view -> {
            if (listener == null) return; // the reply dialog's nested list has no listener
            // Deleting is refused with a toast while the item is flagged as being edited.
            if (!listinfo.get(position).isEditing()) {
                listener.deleteItem(listinfo.get(position), position);
            } else
                Toast.makeText(context, "شما در حال ویرایش این پیام می باشید", Toast.LENGTH_SHORT).show();
        });

        holder.editIcon.setOnClickListener(view -> {
            if (listener == null) return;
            // Clears the editing flag on every item so that only one message can be marked at a
            // time. updateEditing can then flag the chosen uuid.
            for (int i = 0; i < listinfo.size(); i++) {
                listinfo.get(i).setEditing(false);
            }
            listener.editItem(listinfo.get(position).getUuid(), position);
        });
        if (listinfo.get(position).getDescription() != null && !listinfo.get(position).getDescription().isEmpty()) {
            // The description is parsed as HTML, which collapses raw newlines into spaces, so they
            // are turned into <br> first. Tags inside the text render as markup.
            String linkedText = listinfo.get(position).getDescription().replace("\n", "<br>");
            holder.contentText.setText(Html.fromHtml(linkedText));
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            // Cleared so a recycled holder does not keep showing the previous item's text while
            // the view is hidden.
            holder.contentText.setRichText("", context);
            holder.contentText.setVisibility(View.GONE);
        }
        String description = listinfo.get(position).getDescription();
        // Reset on every bind because the emoji-only branch tints the icon and holders are reused.
        holder.seenIcon.setColorFilter(null);
        // Emoji-only messages lose the card background and elevation and render large: 1 to 3
        // emoji at 48sp, more at 24sp. The background colour is reapplied at the top of each bind,
        // so the other branch only restores elevation and text size.
        if (description != null && !description.isEmpty() && EmojiUtils.isEmojiOnly(description)) {
            // ایموجی فقط
            holder.itemCard.setCardBackgroundColor(Color.TRANSPARENT);
            holder.itemCard.setCardElevation(0f);
            holder.timeText.setTextColor(context.getResources().getColor(R.color.text_primary));
            holder.seenIcon.setColorFilter(context.getResources().getColor(R.color.text_primary));
            if (EmojiUtils.getEmojiCount(description) <= 3) {
                holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f);
            } else {
                holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f);
            }
        } else {
            // متن معمولی
            holder.itemCard.setCardElevation(holder.defaultElevation);
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen._11font_mdp));
        }
        // The value holds date and time separated by four spaces: part 0 is the date, part 1 the
        // time. The header shows on the last item of each date. For dates D1, D1, D2 at indexes 0,
        // 1 and 2, indexes 1 and 2 show a header.
        String itemDate = listinfo.get(position).getCreatedAtJalali().split("    ")[0];
        boolean isLastItem = (position + 1 >= listinfo.size()) || !listinfo.get(position + 1).getCreatedAtJalali().split("    ")[0].equals(itemDate);

        if (isLastItem) {
            holder.dateText.setText(itemDate);
            holder.dateText.setVisibility(View.VISIBLE);
        } else {
            holder.dateText.setVisibility(View.GONE);
        }

        holder.timeText.setText(listinfo.get(position).getCreatedAtJalali() != null ? listinfo.get(position).getCreatedAtJalali().split("    ")[1] : "نامشخص");
        
        // While a delete is in flight, the spinner replaces the delete icon. INVISIBLE keeps the
        // icon's space, so the row does not shift.
        if (listinfo.get(position).getCanDelete()) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            if (listinfo.get(position).isDeleteing()) {
                holder.deleteLoadingView.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteLoadingView.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.deleteLoadingView.setVisibility(View.GONE);
        }
        // Seen ticks appear only on "user" messages: value 2 uses ic_seen, and any other positive
        // value uses ic_seen_1.
        if (listinfo.get(position).getSeen() > 0
                && listinfo.get(position).getType().equals("user")) {
            holder.seenIcon.setVisibility(View.VISIBLE);
            if (listinfo.get(position).getSeen() == 2) {
                holder.seenIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_seen));
            } else {
                holder.seenIcon.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.ic_seen_1));
            }

        } else {
            holder.seenIcon.setVisibility(View.GONE);
        }
        // Runs after the text binding. It sets the card width, the side padding and which
        // attachment container is visible.
        setType(position, holder);

        Obj_Answers itemData = listinfo.get(position);

        // The preview shows only when the reply carries a uuid. Otherwise the container is hidden,
        // so a recycled row drops the old preview.
        if (itemData.getReply() != null && itemData.getReply().getUuid() != null) {
            holder.replyContainer.setVisibility(View.VISIBLE);
            // The host's supporter name goes to TicketMessagePreview. It is null in the nested
            // dialog adapter, which has no host.
            holder.replyUserText.setText(TicketMessagePreview.getSenderName(itemData.getReply(), sharedPreference,
                    frg_ticketFani != null ? frg_ticketFani.getSupporterName() : null));

            CharSequence replyText = TicketMessagePreview.getReplyPreview(context, itemData.getReply());
            if (replyText.length() > 0) {
                holder.replyPreviewText.setVisibility(View.VISIBLE);
                holder.replyPreviewText.setText(replyText);
            } else {
                holder.replyPreviewText.setVisibility(View.GONE);
            }

            // Requiring a listener keeps the nested dialog adapter, which has none, from opening
            // another dialog from inside the dialog.
            holder.replyContainer.setOnClickListener(v -> {
                if (listener != null) {
                    showRepliedMessageDialog(itemData);
                }
            });
        } else {
            holder.replyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public void setData(List<Obj_Answers> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Returns null in reply-dialog mode or when no RecyclerView is given. The returned helper can
     * later be detached with attachToRecyclerView(null).
     */
    public ItemTouchHelper attachSwipeToReply(RecyclerView recyclerView) {
        if (isReplayDialog || recyclerView == null) {
            return null;
        }

        ItemTouchHelper helper = new ItemTouchHelper(new SwipeToReplyCallback());
        helper.attachToRecyclerView(recyclerView);
        return helper;
    }

    public void clear() {
        // Empties the shared list itself, without notifying.
        listinfo.clear();
    }

    public List<Obj_Answers> getData() {
        return listinfo;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the first item with a matching uuid and reports whether one was found. The
     * caller must refresh the row.
     */
    public boolean updateDes(String uuid, String description) {
        for (int i = 0; i < listinfo.size(); i++) {
            if (uuid.equals(listinfo.get(i).getUuid())) {
                listinfo.get(i).setDescription(description);
                return true;
            }
        }
        return false;
    }

    public boolean updateEditing(String uuid, boolean editing) {
        // A null uuid returns false instead of matching items whose uuid is null.
        if (uuid == null) {
            return false;
        }
        for (int i = 0; i < listinfo.size(); i++) {
            if (uuid.equals(listinfo.get(i).getUuid())) {
                listinfo.get(i).setEditing(editing);
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up every child view once, so binding does no findViewById work.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final OnclickListener clickListener;
        public View deleteLoadingView;
        public View deleteIcon;
        public View editIcon;
        public RichText contentText;
        public TextView dateText;
        public TextView timeText;
        public LinearLayout itemLayout;
        public LinearLayout rootLayout;
        public MaterialCardView itemCard;
        public ImageView imageView;
        public View imageContainer, videoContainer, voiceContainer, deleteLayout, videoIcon;
        public ImageView seenIcon;
        public ImageView playIcon, downloadIcon;
        public LinearLayout replyContainer;
        public TextView replyUserText, replyPreviewText, fileTimeText, speedText, sizeText;
        public SeekBar seekBar;
        public AudioWaveView waveSeekBar;
        public View playerLoadingView;
        public float defaultElevation;

        public ItemViewHolder(View itemView, OnclickListener listener) {
            super(itemView);
            _bindViews(itemView);
            clickListener = listener;
        }


        private void _bindViews(View view) {
            deleteLoadingView = view.findViewById(R.id.vLoadingDelete);
            deleteIcon = view.findViewById(R.id.ivDelete);
            editIcon = view.findViewById(R.id.ivEdit);
            contentText = view.findViewById(R.id.tv_content);
            dateText = view.findViewById(R.id.tvDate);
            timeText = view.findViewById(R.id.tvTime);
            itemLayout = view.findViewById(R.id.cl_item);
            rootLayout = view.findViewById(R.id.ll_root);
            itemCard = view.findViewById(R.id.llItem);
            // Read from the freshly inflated card before any bind, so the emoji-only styling can
            // later be undone by restoring this value.
            defaultElevation = itemCard.getCardElevation();
            imageView = view.findViewById(R.id.ivImg);
            imageContainer = view.findViewById(R.id.containerImg);
            videoContainer = view.findViewById(R.id.containerVideo);
            voiceContainer = view.findViewById(R.id.containerVoice);
            view.findViewById(R.id.llVoice);
            deleteLayout = view.findViewById(R.id.rlDelete);
            videoIcon = view.findViewById(R.id.ivVideo);
            seenIcon = view.findViewById(R.id.ivSeen);
            view.findViewById(R.id.llButton);
            ImageView ivPlayVoice = view.findViewById(R.id.ivPlayVoice);
            fileTimeText = view.findViewById(R.id.tvTime_File);
            speedText = view.findViewById(R.id.tvSpeed);
            waveSeekBar = view.findViewById(R.id.waveSeekbar);
            seekBar = view.findViewById(R.id.seekbar);
            playerLoadingView = view.findViewById(R.id.vLoadingPlayer);
            playIcon = view.findViewById(R.id.ivPlay);
            downloadIcon = view.findViewById(R.id.ivDownload);
             sizeText = view.findViewById(R.id.tvSize);
             replyContainer = view.findViewById(R.id.llReplyContainer);
             replyUserText = view.findViewById(R.id.tvReplyUser);
             replyPreviewText = view.findViewById(R.id.tvReplyText);
            // Without this, a horizontal drag on either bar could be taken over by the
            // RecyclerView or the swipe-to-reply helper.
            keepHorizontalTouches(waveSeekBar);
            keepHorizontalTouches(seekBar);

        }

    }

    /**
     * On ACTION_DOWN, asks the parent not to intercept the rest of the gesture, so the seek bar
     * keeps the horizontal drag. It returns false so the view still handles the event itself.
     */
    private static void keepHorizontalTouches(View view) {
        if (view == null) {
            return;
        }

        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            return false;
        });
    }

    /**
     * Hides all three attachment containers first so a reused holder shows only the current one.
     * File type 1 is video, 2 is voice, and 0 is image when a path exists. Cards with a file path
     * fill the width, while text-only cards wrap their content.
     */
    public void setType(final int pos, final ItemViewHolder holder) {
        holder.imageContainer.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.videoContainer.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) holder.itemCard.getLayoutParams();
        if (listinfo.get(pos).getFile().getPath() != null) {
            layoutParams4.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams4.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        layoutParams4.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        holder.itemCard.setLayoutParams(layoutParams4);

        int start;
        int end;
        // "user" rows get a large start padding that pushes the bubble toward the end, and other
        // rows get a large end padding. The reply dialog uses 40 and 8 mdp instead of 86 and 16.
        if (listinfo.get(pos).getType().equals("user")) {
            start = (int) (isReplayDialog ? context.getResources().getDimension(R.dimen._40mdp) : context.getResources().getDimension(R.dimen._86mdp));
            end = (int) (isReplayDialog ? context.getResources().getDimension(R.dimen._8mdp) : context.getResources().getDimension(R.dimen._16mdp));
        } else {
            start = (int) (isReplayDialog ? context.getResources().getDimension(R.dimen._8mdp) : context.getResources().getDimension(R.dimen._16mdp));
            end = (int) (isReplayDialog ? context.getResources().getDimension(R.dimen._40mdp) : context.getResources().getDimension(R.dimen._86mdp));
        }
        holder.rootLayout.setPadding(start, 0, end, 0);
        if (listinfo.get(pos).getFile().getType() == 1) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            holder.videoIcon.setOnClickListener(v -> openVideoPlayer(pos));

        } else if (listinfo.get(pos).getFile().getType() == 2) {

            holder.voiceContainer.setVisibility(View.VISIBLE);
            holder.waveSeekBar.setVisibility(isReplayDialog ? View.GONE : View.VISIBLE);
            holder.seekBar.setVisibility(isReplayDialog ? View.VISIBLE : View.GONE);
            String namefile = Global.namefileEncrtput(listinfo.get(pos).getFile().getPath());
            File file = Global.getProviderFindFile(context).getFileByType(namefile, -1);
            // The voice counts as downloaded only when the local copy's byte length equals the
            // size field. A shorter, partial file keeps the download icon showing.
            if (file != null && file.exists() && file.length() == Integer.valueOf(listinfo.get(pos).getFile().getSize())) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.GONE);
            }


            // The delete-file confirmation opens only when the local file still exists.
            holder.deleteLayout.setOnClickListener(view -> {
                String namefile1 = Global.namefileEncrtput(listinfo.get(pos).getFile().getPath());
                File file1 = Global.getProviderFindFile(context).getFileByType(namefile1, -1);
                if (file1 != null && file1.exists()) {
                    showdialog_delete(pos, listinfo.get(pos).getFile().getPath());
                }
            });

            holder.sizeText.setText(Global.humanReadableByteCount(Integer.valueOf(listinfo.get(pos).getFile().getSize()), false) + "/");
            holder.fileTimeText.setText("" + listinfo.get(pos).getFile().getTime());

            // Only the download case is handled here, and playback starts from the play icon's own
            // listener. In reply-dialog mode, initReplayDialogPlayer replaces this listener with
            // onReplayVoiceClick.
            holder.voiceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.downloadIcon.getVisibility() == View.VISIBLE) {
                        doDownload(pos);
                    } else if (holder.playIcon.getVisibility() == View.VISIBLE) {
                    }
                }
            });
            // The main list drives the shared player provider. The dialog uses the adapter's own
            // MediaPlayer so it does not disturb that shared state.
            if (!isReplayDialog) {
                initPlayer(context, holder, listinfo.get(pos), holder.playIcon, holder.fileTimeText, holder.speedText, holder.waveSeekBar, holder.playerLoadingView);
            } else {
                initReplayDialogPlayer(holder, listinfo.get(pos), pos);
            }

        } else if (listinfo.get(pos).getFile().getType() == 0) {
            if (listinfo.get(pos).getFile().getPath() != null) {
                holder.imageContainer.setVisibility(View.VISIBLE);

                // The URL is the file base URL from preferences plus the item path.
                // DiskCacheStrategy.ALL caches both the source and the rounded result.
                Glide.with(context).load(sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath())
                        .placeholder(R.drawable.ic_placholder)
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) context.getResources().getDimension(R.dimen._16mdp))))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.imageView);

                // Opens the viewer with a one-element URL list, so both the count and the position
                // are 1.
                holder.imageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> linkImage = new ArrayList<>();
                        linkImage.add(sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath());
                        Intent i5 = new Intent(context, Act_ShowPic_adpter.class);
                        i5.putExtra("img_count", 1);
                        i5.putExtra("img_position", 1);
                        i5.putStringArrayListExtra("img_url", linkImage);
                        context.startActivity(i5);
                    }
                });
            }

        }
    }

    /**
     * Arguments are in dp and are scaled by density, so 30f at density 3 becomes 90 px. toBuilder
     * keeps the card's other shape settings.
     */
    private void setCardCorners(MaterialCardView card, float tl, float tr, float br, float bl) {
        float density = context.getResources().getDisplayMetrics().density;
        card.setShapeAppearanceModel(
                card.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCornerSize(tl * density)
                        .setTopRightCornerSize(tr * density)
                        .setBottomRightCornerSize(br * density)
                        .setBottomLeftCornerSize(bl * density)
                        .build()
        );
    }

    /**
     * Must run after showAtLocation. Only then does the popup root belong to a window whose layout
     * params are WindowManager.LayoutParams. With dimAmount 0 the flag causes no visible
     * darkening.
     */
    private void dimBehind(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        WindowManager wm = (WindowManager) container.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container
                .getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0f;
        wm.updateViewLayout(container, p);
    }

    /**
     * Does nothing in reply-dialog mode. With a host it defers to runAfterKeyboardHidden. Without
     * a host it hides the keyboard itself, which requires context to be an Activity.
     */
    private void showChatMenu(View v, View targetView, int position) {
        if (isReplayDialog) {
            return;
        }

        if (frg_ticketFani != null) {
            frg_ticketFani.runAfterKeyboardHidden(() -> showChatMenuNow(v, targetView, position));
            return;
        }

        Global.hideKeyboard((Activity) context);
        showChatMenuNow(v, targetView, position);
    }

    private void showChatMenuNow(View v, View targetView, int position) {
        // Re-checked because the deferred call can run after the list has changed.
        if (position < 0 || position >= listinfo.size()) return;
        if (frg_ticketFani != null) {
            frg_ticketFani.showOnItemDimBackground(targetView);
        }
        View popupView = LayoutInflater.from(v.getContext()).inflate(R.layout.custom_chat_menu, null);
        // Measured unspecified to learn its natural size before the window exists, for use in
        // positioning.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        // Each hidden row lowers the height estimate by one third of the measured height. For a
        // measured 300 px with delete and edit hidden, the estimate is 100 px. The estimate is
        // used only for the flip-above test.
        int third_popupHeight = popupHeight / 3;
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout delete = popupView.findViewById(R.id.ivDelete);
        View deleteView = popupView.findViewById(R.id.vDelete);
        LinearLayout edit = popupView.findViewById(R.id.ivEdit);
        View editView = popupView.findViewById(R.id.vEdit);
        LinearLayout copy = popupView.findViewById(R.id.ivCopy);
        View reply = popupView.findViewById(R.id.ivReply);

        if (!listinfo.get(position).getCanDelete()) {
            delete.setVisibility(LinearLayout.GONE);
            deleteView.setVisibility(View.GONE);
            popupHeight -= third_popupHeight;
        }

        if (!listinfo.get(position).getType().equals("user")) {
            edit.setVisibility(LinearLayout.GONE);
            editView.setVisibility(View.GONE);
            popupHeight -= third_popupHeight;
        }

        delete.setOnClickListener(view -> {
            if (!listinfo.get(position).isEditing()) {
                listener.deleteItem(listinfo.get(position), position);
            } else
                Toast.makeText(context, "شما در حال ویرایش این پیام می باشید", Toast.LENGTH_SHORT).show();
            popupWindow.dismiss();
        });

        edit.setOnClickListener(view -> {
            for (int i = 0; i < listinfo.size(); i++) {
                listinfo.get(i).setEditing(false);
            }
            listener.editItem(listinfo.get(position).getUuid(), position);
            popupWindow.dismiss();
        });
        copy.setOnClickListener(v1 -> {
            Global.setClipboard(context, listinfo.get(position).getDescription());
            popupWindow.dismiss();
        });
        reply.setOnClickListener(v1 -> {
            frg_ticketFani.startReplyMode(listinfo.get(position));
            popupWindow.dismiss();
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Window coordinates match showAtLocation with NO_GRAVITY, which places the popup relative
        // to the window.
        int[] location = new int[2];
        v.getLocationInWindow(location);

        int x = location[0];
        int y = location[1];
        DisplayMetrics displayMetrics = v.getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        int desiredX;
        int desiredY = y + v.getHeight();

        // A fixed 45 px inset. For "user" rows the popup's right edge sits 45 px inside the
        // anchor's right edge, so with x 0, width 1080 and popup 400, desiredX is 635. Other rows
        // sit 45 px from the anchor's left edge.
        int marginee = 45;
        if ("user".equals(listinfo.get(position).getType())) {
            desiredX = x + v.getWidth() - popupWidth - marginee;
        } else {
            desiredX = x + marginee;
        }

        // Clamps the popup onto the screen with a 20 px margin, either against the right edge or
        // back from a negative x.
        if (desiredX + popupWidth > screenWidth) {
            desiredX = screenWidth - popupWidth - 20;
        } else if (desiredX < 0) {
            desiredX = 20;
        }

        // Flips the popup above the anchor when it would run off the bottom. With y 1900, anchor
        // height 200, popup 300 and screen 2200, 2100 + 300 exceeds 2200, so y becomes 1600.
        if (desiredY + popupHeight > screenHeight) {
            desiredY = y - popupHeight;
        }
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, desiredX, desiredY);
        // Removes the host's background dim that showChatMenuNow added, however the popup closes.
        popupWindow.setOnDismissListener(() -> {
            if (frg_ticketFani != null) {
                frg_ticketFani.hideOnItemBackground();
            }
        });
        dimBehind(popupWindow);
    }

    private void showRepliedMessageDialog(Obj_Answers itemData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.recyclerview, null);
        // The nested adapter lives only as long as the dialog, and the dismiss listener below
        // detaches it.
        bindMessageToDialogView(layout, itemData);
        builder.setView(layout);
        builder.setPositiveButton("بستن", (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        // Detaching the nested adapter releases its voice player when the dialog closes.
        alertDialog.setOnDismissListener(d -> ((RecyclerView) layout.findViewById(R.id.recycler)).setAdapter(null));
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_background_new);
        }
        alertDialog.show();
    }

    /**
     * Builds a second adapter with no host and no listener, in reply-dialog mode. The layout is
     * reversed, so index 0 (the message) draws at the bottom and the message it answers draws
     * above it.
     */
    private void bindMessageToDialogView(View layout, Obj_Answers itemData) {
        RecyclerView itemRecycler = layout.findViewById(R.id.recycler);
        ArrayList<Obj_Answers> messages = new ArrayList<>();
        messages.add(itemData);
        messages.add(itemData.getReply());
        Adapter_Ticket_Single reAdapter_item = new Adapter_Ticket_Single(context, null  );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, true);
        itemRecycler.setLayoutManager(linearLayoutManager);
        itemRecycler.setNestedScrollingEnabled(true);
        reAdapter_item.setReplayDialog(true);
        reAdapter_item.setData(messages);
        itemRecycler.setAdapter(reAdapter_item);
    }


    /**
     * Mirrors the shared player's state that is stored on the file object: the loading flag, the
     * pause-icon flag and the current time. When the local file is missing, the play listener and
     * icons are left as setType set them.
     */
    private void initPlayer(Context context, ItemViewHolder holder, Obj_Answers answer, ImageView playIcon, TextView fileTimeText, TextView speedText, AudioWaveView waveSeekBar, View playerLoadingView) {
        String namefile = Global.namefileEncrtput(answer.getFile().getPath());
        File filesave = Global.getProviderFindFile(context).getFileByType(namefile, -1);
        speedText.setVisibility(View.GONE);

        waveSeekBar.setScaledData(dataWave);

        if (filesave != null && filesave.exists()) {
            playIcon.setOnClickListener(v -> startVoicePlayback(answer, holder, context, waveSeekBar, v));

            // A path of "offline" is treated like loading, so the spinner shows instead of the
            // play icon.
            if (answer.getFile().isLoadingPlayer() || (answer.getFile().getPath() != null && answer.getFile().getPath().equals("offline"))) {
                playerLoadingView.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.INVISIBLE);
            } else {
                playerLoadingView.setVisibility(View.GONE);
                playIcon.setVisibility(View.VISIBLE);
            }

            // The pause-icon flag marks the item that is currently playing. Its holder is
            // remembered so setDataToLastPlayer can refresh it in place.
            if (answer.getFile().isShowIconPause()) {
                lastPlayerHolder = holder;
                playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.exo_icon_pause));
                fileTimeText.setText("" + Global.getTimeFileForamated(answer.getFile().getCurrentTime()));
                speedText.setVisibility(View.VISIBLE);
            } else {
                playIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_gray_14dp));
                fileTimeText.setText(answer.getFile().getTime());
                speedText.setVisibility(View.GONE);
            }

            // The label shows the provider's global speed and is highlighted whenever it differs
            // from 1.
            speedText.setText((Global.getPlayerProvider(context).getSpeed()) + "x");
            if (Global.getPlayerProvider(context).getSpeed() != 1) {
                speedText.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_primary));
            } else
                speedText.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_gray3));
        }

        // Tapping changes the speed in the provider. The label changes only on the next bind.
        speedText.setOnClickListener(v -> Global.getPlayerProvider(context).setSpeed());

        waveSeekBar.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgressChanged(float progress, boolean b) {
                // Seeks only when the change comes from the user (b true), so programmatic
                // setProgress calls do not seek the player.
                if (b) {
                    Global.getPlayerProvider(context).seekToPlayer(progress, answer.getFile().getPath());
                }
            }

            @Override
            public void onStartTracking(float v) {
            }

            @Override
            public void onStopTracking(float v) {
            }
        });

        // Progress is a 0 to 100 percentage computed in integer arithmetic, with the current time
        // taken as milliseconds. For "00:01:30", the duration is 90000, so a current time of 45000
        // gives 50. An unparsable time leaves it at 0.
        float progress = 0f;
        if (answer.getFile().getTime() != null) {
            int durationMillisecond = getMillisecondsTime(answer.getFile().getTime());
            if (durationMillisecond > 0) {
                progress = (answer.getFile().getCurrentTime() * 100) / durationMillisecond;
            }
            progress = Math.min((int) progress, 100);
        }

        waveSeekBar.setProgress(progress);

    }

    /**
     * Uses the plain SeekBar with the same percentage arithmetic as initPlayer. Speed control and
     * the loading view are hidden until a play is requested.
     */
    private void initReplayDialogPlayer(ItemViewHolder holder, Obj_Answers itemData, int position) {
        holder.speedText.setVisibility(View.GONE);
        holder.playerLoadingView.setVisibility(View.GONE);
        holder.seekBar.setProgress(0);

        if (itemData.getFile().getTime() != null) {
            int durationMillisecond = getMillisecondsTime(itemData.getFile().getTime());
            if (durationMillisecond > 0) {
                int progress = (itemData.getFile().getCurrentTime() * 100) / durationMillisecond;
                holder.seekBar.setProgress((int) Math.min(progress, 100));
            }
        }

        updateReplayVoiceDownloadState(holder, itemData);
        // One listener on the container and on both icons, so any tap either starts a download or
        // toggles playback.
        View.OnClickListener voiceClickListener = v -> onReplayVoiceClick(itemData, position, holder, v);
        holder.voiceContainer.setOnClickListener(voiceClickListener);
        holder.playIcon.setOnClickListener(voiceClickListener);
        holder.downloadIcon.setOnClickListener(voiceClickListener);
    }

    private void updateReplayVoiceDownloadState(ItemViewHolder holder, Obj_Answers itemData) {
        if (isVoiceDownloaded(itemData)) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the link name and path to preferences before playing, under the same keys
     * startVoicePlayback uses for the shared player.
     */
    private void onReplayVoiceClick(Obj_Answers itemData, int position, ItemViewHolder holder, View view) {
        if (!isVoiceDownloaded(itemData)) {
            doDownload(position);
            return;
        }

        updateReplayVoiceDownloadState(holder, itemData);
        sharedPreference.setLinkName(Global.namefileEncrtput(itemData.getFile().getPath()));
        sharedPreference.setLinkVoiceComment(itemData.getFile().getPath());
        playReplayDialogVoice(holder, itemData);
    }

    /**
     * Compares the local length with the size field, so a size of "2048" and a 1024-byte file
     * gives false. If the size cannot be parsed, any non-empty file counts as downloaded.
     */
    private boolean isVoiceDownloaded(Obj_Answers itemData) {
        if (itemData.getFile() == null || itemData.getFile().getPath() == null) {
            return false;
        }

        File file = getVoiceFile(itemData);
        if (file == null) {
            return false;
        }

        try {
            return file.length() == Integer.valueOf(itemData.getFile().getSize());
        } catch (Exception exc) {
            return file.length() > 0;
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the download to the Dialog_Downloading activity with the link and the derived file
     * name. Only reply-dialog mode watches for completion, since its rows are not otherwise
     * refreshed.
     */
    private void doDownload(int position) {
        if (Global.NetworkConnection(context)) {
            sharedPreference.setLinkName(Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
            sharedPreference.setLinkFile(listinfo.get(position).getFile().getPath());
            Intent goToActivity = new Intent(context, Dialog_Downloading.class);
            goToActivity.putExtra("link", listinfo.get(position).getFile().getPath());
            goToActivity.putExtra("name_file", Global.namefileEncrtput(listinfo.get(position).getFile().getPath()));
            goToActivity.putExtra("text", "");
            goToActivity.putExtra("channel_name", "");
            context.startActivity(goToActivity);
            if (isReplayDialog) {
                watchReplayDownloadCompletion(position, 0);
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.errorconnection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Polls every 500 ms for attempts 0 through 240, which is 241 checks or about two minutes.
     * Polling stops early if the position leaves the list.
     */
    private void watchReplayDownloadCompletion(int position, int attempt) {
        if (position < 0 || position >= listinfo.size() || attempt > 240) {
            return;
        }

        mainHandler.postDelayed(() -> retryWatchDownload(position, attempt), 500);
    }

    private void retryWatchDownload(int position, int attempt) {
        if (position < 0 || position >= listinfo.size()) {
            return;
        }

        // Once the file is complete, rebinding the row runs initReplayDialogPlayer, which swaps
        // the download icon for the play icon.
        if (isVoiceDownloaded(listinfo.get(position))) {
            notifyItemChanged(position);
            return;
        }

        watchReplayDownloadCompletion(position, attempt + 1);
    }

    /**
     * A tap on the file the player already holds toggles pause and resume. Any other file releases
     * the old player and prepares a new one asynchronously, with the spinner showing until it is
     * prepared.
     */
    private void playReplayDialogVoice(ItemViewHolder holder, Obj_Answers itemData) {
        File filesave = getVoiceFile(itemData);
        if (filesave == null) {
            Toast.makeText(context, "فایل صوتی پیدا نشد", Toast.LENGTH_SHORT).show();
            updateReplayVoiceDownloadState(holder, itemData);
            return;
        }

        String path = filesave.getPath();
        if (replayDialogPlayer != null && path.equals(replayDialogPlayingPath)) {
            if (replayDialogPlayer.isPlaying()) {
                replayDialogPlayer.pause();
                holder.playIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
                stopReplayProgressUpdates();
            } else {
                replayDialogPlayer.start();
                holder.playIcon.setImageResource(R.drawable.ic_pause_white_18dp);
                startReplayProgressUpdates(holder);
            }
            return;
        }

        // Released first so that only one private player ever exists.
        releaseReplayDialogPlayer();
        replayDialogPlayingPath = path;
        replayDialogPlayer = new MediaPlayer();
        try {
            replayDialogPlayer.setDataSource(path);
            holder.playerLoadingView.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.INVISIBLE);
            replayDialogPlayer.setOnPreparedListener(mp -> onReplayPrepared(holder, mp));
            replayDialogPlayer.setOnCompletionListener(mp -> onReplayCompletion(holder, mp));

            replayDialogPlayer.prepareAsync();
        } catch (IOException | IllegalStateException exc) {
            releaseReplayDialogPlayer();
            holder.playerLoadingView.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
            Toast.makeText(context, "خطا در پخش فایل صوتی", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once preparation finishes. Playback and progress polling start only here, because a
     * MediaPlayer cannot start before it is prepared.
     */
    private void onReplayPrepared(ItemViewHolder holder, MediaPlayer mp) {
        holder.playerLoadingView.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setImageResource(R.drawable.ic_pause_white_18dp);
        mp.start();
        startReplayProgressUpdates(holder);
    }

    /**
     * Releasing on completion means the next tap prepares the file again from the start.
     */
    private void onReplayCompletion(ItemViewHolder holder, MediaPlayer mp) {
        holder.playIcon.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        holder.seekBar.setProgress(0);
        releaseReplayDialogPlayer();
    }

    /**
     * Stops any earlier poll, so there is only one chain. It updates every 300 ms while playing
     * and stops rescheduling once paused. At 15000 of a 60000 ms duration, the bar shows 25.
     */
    private void startReplayProgressUpdates(ItemViewHolder holder) {
        stopReplayProgressUpdates();
        replayProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (replayDialogPlayer == null) {
                    return;
                }

                try {
                    int duration = replayDialogPlayer.getDuration();
                    if (duration > 0) {
                        holder.seekBar.setProgress((int) Math.min((replayDialogPlayer.getCurrentPosition() * 100) / duration, 100));
                    }
                    if (replayDialogPlayer.isPlaying()) {
                        mainHandler.postDelayed(this, 300);
                    }
                } catch (IllegalStateException ignored) {
                    stopReplayProgressUpdates();
                }
            }
        };
        mainHandler.post(replayProgressRunnable);
    }

    private void stopReplayProgressUpdates() {
        if (replayProgressRunnable != null) {
            mainHandler.removeCallbacks(replayProgressRunnable);
            replayProgressRunnable = null;
        }
    }

    /**
     * Does nothing when no player exists, so it can run from completion, detach and replay alike.
     */
    private void releaseReplayDialogPlayer() {
        stopReplayProgressUpdates();
        if (replayDialogPlayer != null) {
            try {
                replayDialogPlayer.release();
            } catch (Exception ignored) {
            }
            replayDialogPlayer = null;
            replayDialogPlayingPath = null;
        }
    }

    /**
     * Maps the remote path to a local name through Global.namefileEncrtput and returns the file
     * only if it exists.
     */
    private File getVoiceFile(Obj_Answers itemData) {
        if (itemData.getFile() == null || itemData.getFile().getPath() == null) {
            return null;
        }

        String namefile = Global.namefileEncrtput(itemData.getFile().getPath());
        File filesave = Global.getProviderFindFile(context).getFileByType(namefile, -1);
        return (filesave != null && filesave.exists()) ? filesave : null;
    }

    /**
     * Expects "H:M:S". Fewer than three parts or non-numeric parts return -1, which callers treat
     * as an unknown duration. For example, "01:02:03" gives 3723000.
     */
    public static int getMillisecondsTime(String time) {
        int hours, min, sec;
        try {
            String[] parts = time.split(":");
            hours = Integer.parseInt(parts[0]);
            min = Integer.parseInt(parts[1]);
            sec = Integer.parseInt(parts[2]);
        } catch (Exception exc) {
            return -1;
        }

        return ((hours * 60 * 60 * 1000) + (min * 60 * 1000) + (sec * 1000));
    }

    /**
     * Rebinds only the player widgets of the remembered holder, at its current adapter position.
     * If that holder is gone or its index is outside the list, the whole list is refreshed
     * instead.
     */
    public void setDataToLastPlayer() {
        int lastPos = lastPlayerHolder != null ? lastPlayerHolder.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
        if (lastPos != RecyclerView.NO_POSITION && lastPos < listinfo.size()) {
            initPlayer(context, lastPlayerHolder, listinfo.get(lastPos), lastPlayerHolder.playIcon, lastPlayerHolder.fileTimeText, lastPlayerHolder.speedText, lastPlayerHolder.waveSeekBar, lastPlayerHolder.playerLoadingView);
            Log.i("TAGTAGTAG", "setDataToLastPlayer: " + listinfo.get(lastPos).getFile().getCurrentTime());
        } else
            notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        // Forgets the holder once it is recycled, so setDataToLastPlayer does not write into a row
        // now showing another item.
        if (holder == lastPlayerHolder) {
            lastPlayerHolder = null;
        }
        super.onViewRecycled(holder);
    }

    /**
     * Stops provider playback of that path before deleting the local file. It then removes the
     * database record keyed by name (setType passes the file path) and rebinds so the download
     * icon returns.
     */
    private void showdialog_delete(final int position, String name) {
        String linkFileInFolder = listinfo.get(position).getFile().getPath();
        Dialog_CustomeInst = new Dialog_Custom(context, v -> {
            Dialog_CustomeInst.dismiss();
            String namefile = Global.namefileEncrtput(linkFileInFolder);
            Global.getPlayerProvider(context).checkStop(linkFileInFolder);
            File exists = Global.getProviderFindFile(context).getFileByType(namefile, -1);
            if (exists != null && exists.exists()) {
                if (exists.delete()) {
                    Toast.makeText(context, "فایل حذف شد", Toast.LENGTH_SHORT).show();
                }
            }
            dbAdapter.open();
            dbAdapter.DELETE_BYID_File(name);
            dbAdapter.close();
            notifyDataSetChanged();
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید؟");
        Dialog_CustomeInst.setOkText("بلی ");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    private void showdialog(int position) {
        Dialog_CustomeInst = new Dialog_Custom(context, v -> {
            Dialog_CustomeInst.dismiss();
            if (isMyServiceRunning(PlayerService.class)) {
                Intent stopIntent = new Intent(context, PlayerService.class);
                stopIntent.setAction("garvidor.company.training.component.action.stopservicep");
                context.startService(stopIntent);
                Intent playIntent = new Intent(context, Dialog_Play_Voice.class);
                sharedPreference.setLinkVoiceComment(sharedPreference.get_file_url() + listinfo.get(position).getFile().getPath());
                context.startActivity(playIntent);
            }
        }, v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    private void openLogin(View view) {
        Dialog_CustomeInst.dismiss();
        Intent intent = new Intent(context, Act_Login.class);
        context.startActivity(intent);
    }

    private void cancelLogin(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Stores the link name and path in preferences, remembers the holder, starts the provider on
     * the path and tags it with the message uuid. The wave listener is then replaced with an
     * equivalent seek listener.
     */
    private void startVoicePlayback(Obj_Answers answer, ItemViewHolder holder, Context context, AudioWaveView waveSeekBar, View v) {
        sharedPreference.setLinkName(Global.namefileEncrtput(answer.getFile().getPath()));
        sharedPreference.setLinkVoiceComment(answer.getFile().getPath());
        lastPlayerHolder = holder;
        Global.getPlayerProvider(context).startPlaying(answer.getFile().getPath());
        Global.getPlayerProvider(context).setMessageId(answer.getUuid());
        waveSeekBar.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgressChanged(float progress, boolean b) {
                if (b) {
                    Global.getPlayerProvider(context).seekToPlayer(progress, answer.getFile().getPath());
                }
            }

            @Override
            public void onStartTracking(float v) {
            }

            @Override
            public void onStopTracking(float v) {
            }
        });
    }

    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(context, this::openLogin, this::cancelLogin);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Passes the full remote URL with type "online" to the video player.
     */
    private void openVideoPlayer(int pos) {
        Intent go = new Intent(context, Act_VideoPlayer.class);
        go.putExtra("file_name", sharedPreference.get_file_url() + listinfo.get(pos).getFile().getPath());
        go.putExtra("type", "online");
        context.startActivity(go);
    }

    /**
     * A left swipe that never removes the row. Reply mode fires mid-drag, and letting go springs
     * the row back.
     */
    public class SwipeToReplyCallback extends ItemTouchHelper.SimpleCallback {
        private final float maxSwipe;
        private final float triggerSwipe;
        private final Drawable replyIcon;
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Ensures one reply per gesture. clearView resets it after the gesture ends.
         */
        private boolean replyTriggered;

        public SwipeToReplyCallback() {
            super(0, ItemTouchHelper.LEFT);
            float density = context.getResources().getDisplayMetrics().density;
            // At density 2.75 this gives a maximum shift of 187 px and a trigger at 132 px.
            maxSwipe = 68f * density;
            triggerSwipe = 48f * density;
            replyIcon = ContextCompat.getDrawable(context, R.drawable.ic_reply_swipe);
            circlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // No swipe without a host, because startReply calls it, and no swipe on an item that
            // is being deleted.
            if (frg_ticketFani == null || listinfo == null) {
                return 0;
            }

            int position = viewHolder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= listinfo.size()) {
                return 0;
            }

            if (listinfo.get(position).isDeleteing()) {
                return 0;
            }

            return super.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // A threshold of twice the row width can never be reached, so onSwiped is never called
            // and the row always returns.
            return 2f;
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            // The maximum escape velocity stops a fling from counting as a completed swipe.
            return Float.MAX_VALUE;
        }

        @Override
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE || !(viewHolder instanceof ItemViewHolder)) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                return;
            }

            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
            // dX is negative for a left swipe. With dX -300 and maxSwipe 187, limitedDx is -187.
            float limitedDx = Math.max(dX, -maxSwipe);
            itemHolder.rootLayout.setTranslationX(limitedDx);
            drawReplyIcon(c, itemHolder, limitedDx);

            // Fires only while the finger is down, and once per gesture, as soon as the drag
            // passes the trigger distance.
            if (isCurrentlyActive && !replyTriggered && limitedDx <= -triggerSwipe) {
                replyTriggered = true;
                startReply(itemHolder);
            }

            // Passes 0 for dX so ItemTouchHelper leaves itemView in place. Only holder.rootLayout moves,
            // and it is clamped by maxSwipe above.
            super.onChildDraw(c, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Runs when the gesture and its settle animation end. It clears the one-shot flag and
            // puts rootLayout back.
            replyTriggered = false;
            if (viewHolder instanceof ItemViewHolder) {
                ((ItemViewHolder) viewHolder).rootLayout.setTranslationX(0f);
            }
            super.clearView(recyclerView, viewHolder);
        }

        /**
         * Nothing is drawn for a rightward or zero offset. The icon's alpha, circle radius and
         * icon size grow with the fraction of the trigger distance covered.
         */
        private void drawReplyIcon(Canvas c, ItemViewHolder holder, float dX) {
            if (replyIcon == null || dX >= 0) {
                return;
            }

            // At half the trigger distance, progress is 0.5: alpha 127, radius 15 dp and an icon
            // half-size of 4.5 dp.
            float progress = Math.min(1f, Math.abs(dX) / triggerSwipe);
            int alpha = (int) (255 * progress);
            float density = context.getResources().getDisplayMetrics().density;
            // cy is in RecyclerView coordinates: itemView top plus rootLayout's offset inside it,
            // plus half of rootLayout's height. cx sits 22 dp inside the row's right edge.
            float cy = holder.itemView.getTop() + holder.rootLayout.getTop() + holder.rootLayout.getHeight() / 2f;
            float cx = holder.itemView.getRight() - 22f * density;
            float radius = (12f + 6f * progress) * density;

            circlePaint.setAlpha(alpha);
            c.drawCircle(cx, cy, radius, circlePaint);

            float halfIconSize = 9f * density * progress;
            replyIcon.setAlpha(alpha);
            replyIcon.setBounds((int) (cx - halfIconSize), (int) (cy - halfIconSize), (int) (cx + halfIconSize), (int) (cy + halfIconSize));
            replyIcon.draw(c);
        }

        /**
         * Reads the position at trigger time, not at bind time, and gives haptic feedback even
         * when the system setting is off.
         */
        private void startReply(ItemViewHolder holder) {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || listinfo == null || position >= listinfo.size()) {
                return;
            }

            holder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            frg_ticketFani.startReplyMode(listinfo.get(position));
        }
    }
}
