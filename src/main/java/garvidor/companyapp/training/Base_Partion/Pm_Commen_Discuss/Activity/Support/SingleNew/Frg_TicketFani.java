/*
 * Runs a single support-ticket conversation screen. It loads the ticket's messages page by page
 * through a presenter into a reversed RecyclerView, and lets the user send text, reply to or edit
 * a message, attach a picked media file, or record a voice note that is encoded to MP3 on a
 * background thread. Presenter callbacks (Response, ResponseSendMessage, Upload_File and the
 * showWait/removeWait pairs) drive the views. A file send takes two steps: the upload goes first,
 * then Upload_File posts the answer with the returned file id. Shared flags such as uriFile,
 * uploadingFile, isEditing and isReplyMode decide which actions are allowed at any moment.
 * EventBus events reload the list or keep voice-player icons on rows in step with the player.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.OpenableColumns;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;
import com.rey.material.widget.ProgressView;
import com.varunjohn1990.audio_record_view.AttachmentOption;
import com.varunjohn1990.audio_record_view.AttachmentOptionsListener;
import com.varunjohn1990.audio_record_view.AudioRecordView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rm.com.audiowave.AudioWaveView;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Channel.Adapter.Adapter_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.PlayerEvent;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate.Act_RateSupporter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.BaseFragment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Serves as the view for TicketSinglePresenter (list, send, upload and logout callbacks) and as
 * the recording listener of the AudioRecordView input bar. UnauthorizedView routes a rejected
 * session to SetLogOut.
 */
public class Frg_TicketFani
        extends BaseFragment
        implements SingleTicketListView, UnauthorizedView, AudioRecordView.RecordingListener , View.OnClickListener, AttachmentOptionsListener {

    public View mainLayout;
    private static int REQUEST_CAPTURE_VIDEO = 13353;
    private static final int CAMERA_REQUEST_CODE = 231;
    public RelativeLayout noWifiLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout loadingLayout;
    public TextView noItemText;
    public RecyclerView recyclerView;
    /**
     * Page number for the next GetSingleData call. initi_list resets it to 1 and the load-more
     * listener increments it. showWait uses it to choose between the full-screen loader and the
     * inline loader, and Response clears the list when it is 1.
     */
    private int current_paging = 1;
    private LinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Set to true only by Response, when a page came back full. The load-more listener clears it
     * before asking for the next page, so repeated scroll callbacks cannot request the same page
     * twice.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * File id returned by the upload step. sendMessage sets it to an empty string for text-only
     * answers.
     */
    private String file_uuid;
    private int lastHeightRecyclerView = 0;
    private String product_uuid;
    private int PERMISSION_ALL = 1;
    private View view;
    public RetrofitApiInterface apiInterface;
    private ClsSharedPreference sharedPreference;
    private DbAdapter dbAdapter;
    private TicketSinglePresenter presenter;
    public View voiceLayout;
    public AudioWaveView waveSeekBar;
    public ImageView playVoiceIcon;
    public View fileSectionLayout;
    public ImageView mediaQuestionIcon;
    public View editPreviewLayout;
    public RichText editOldMessageText;
    public ProgressView loadingProgress;
    public ImageView closeEditImage;
    public TextView shareSubText;

    public ProgressBar uploadProgress;
    public TextView fileSizeText;
    public TextView titleText;
    private static final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 3;
    private PowerManager.WakeLock recordWakeLock;
    private Adapter_Ticket_Single adapter_ticket_single;
    private ItemTouchHelper swipeHelper;
    private TextView tvTextReserve;
    private TextView tvBtnReserve;
    private View loadingBtnReserve;
    private String ticket_uuid;

    private String des;
    /**
     * Picked file or recorded voice waiting to be sent. While it is non-null, a new recording is
     * refused. Upload_File, deletefile, cancelUpload and a new pick reset it to null.
     */
    private Uri uriFile = null;


    /**
     * Main-thread handler used for delayed UI work such as the emoji picker delay and the extra
     * stopRecord. Its queue is cleared in onDestroyView and onDestroy.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Upper bound in milliseconds that runAfterKeyboardHidden waits for the keyboard to close
     * before running its action anyway.
     */
    private static final long KEYBOARD_HIDE_TIMEOUT = 350L;

    private Dialog_Custom Dialog_CustomeInst;

    // the time when the recording started
    private long time;

    private AudioRecord audioRecord;
    private MediaRecorder mediaRecorder;

    /**
     * Schedules updateSeekBarTime every 100 ms while the voice preview plays. releasePreviewPlayer
     * and startPlayStopFile remove those callbacks.
     */
    private Handler durationHandler = new Handler();
    /**
     * Local path of the recorded voice. onRecordingStarted sets it, and startRecording,
     * onRecordingCompleted and initPlayFile read it, so every recording overwrites the same file.
     */
    private String voiceStoragePath;

    public MediaPlayer mediaPlayer;
    private long timeElapsed = 0, finalTime = 0;
    /**
     * Volatile because the recording thread polls it in its read loop while stopRecord clears it
     * from the main thread.
     */
    public volatile boolean isRecording = false;
    private final int PERMISSION_RECORD_REQUEST_CODE = 3;
    public boolean isEditing=false;
    /**
     * Uuid of the message being edited. It stays set after closeEditMode, so the edit request's
     * Response can still update that row.
     */
    private String lastEditUuid;
    public View replyPreviewLayout;
    public TextView repliedUserText;
    public TextView repliedMessageText;
    private String lastSearch = "";
    private FrameLayout flEmojiPicker;
    private View floatingActionsLayer;
    private AudioRecordView audioRecordView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, so the recording wake lock releases itself after thirty
     * minutes even if stopRecord never runs.
     */
    private static final long RECORD_WAKE_LOCK_TIMEOUT = 30L * 60L * 1000L;

    private FragmentActivity continst;
    /**
     * Read from the "user_type" intent extra, default 1. With 2 the message sides are swapped, the
     * rate item is hidden, and the supporter name and image are not shown in the toolbar.
     */
    private int userType = 1;
    private String supporter_uuid = "";
    private Ser_Message_Detail.SupportUserInfo supporterObj;
    private View cvReserve;
    private int is_open;
    public View imageToolbarCard;
    public ImageView userToolbarImage;
    public View shareCard;
    public TextView revivalShareText;
    public ImageView moreToolbarIcon;
    public TextView responseTimeText;
    public View searchLayout;
    public EditText searchEdit;
    public View darkOverlay;

    /**
     * reply message
     * */
    private boolean isReplyMode = false;
    /**
     * Uuid of the message being answered. A send passes it only while isReplyMode is true, and an
     * empty string otherwise.
     */
    private String repliedMessageUuid = "";
    /**
     * Reused by the keyboard layout listener so each layout pass does not allocate a new Rect.
     */
    private final Rect visibleFrame = new Rect();
    /**
     * Stays 0 until the first layout pass, so the first measurement is only recorded and not
     * treated as a keyboard change.
     */
    private int lastVisibleFrameHeight = 0;
    private boolean isEmojiPickerVisible = false;

    @Override
    public void onClick(View view) {
    }

    /**
     * Maps each attachment option id from 101 to 106 to a short centred toast naming it. Any other
     * id does nothing.
     */
    public void onClick(AttachmentOption attachmentOption) {
        switch (attachmentOption.getId()) {
            case 101:
                showToast("Document Clicked");
                break;
            case 102:
                showToast("Camera Clicked");
                break;
            case 103:
                showToast("Gallery Clicked");
                break;
            case 104:
                showToast("Audio Clicked");
                break;
            case 105:
                showToast("Location Clicked");
                break;
            case 106:
                showToast("Contact Clicked");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment layout is inflated first; the emoji host, the no-wifi, retry and loading
        // overlays, and the AudioRecordView root all come from this view.
        view=inflater.inflate(R.layout.layout_ticket_fani,container,false);
        continst=requireActivity();
        // Ticket, product and mode come from the hosting activity's intent. ticket_uuid may be
        // null here, and Response later replaces it with the server's uuid.
        product_uuid=continst.getIntent().getStringExtra("product_uuid");
        ticket_uuid=continst.getIntent().getStringExtra("ticket_uuid");
        userType=continst.getIntent().getIntExtra("user_type",userType);
        // AudioRecordView owns the input bar. It is attached to layoutMain2 before its content and
        // preview layouts are set.
        audioRecordView= new AudioRecordView();
        // connect with recording view
        audioRecordView.initView((ViewGroup) view.findViewById(R.id.layoutMain2));
        audioRecordView.showEmojiIcon(true);

        noWifiLayout=(RelativeLayout)view.findViewById(R.id.rlNoWifi);
        retryLayout=(RelativeLayout)view.findViewById(R.id.rlRetry);
        loadingLayout=(RelativeLayout)view.findViewById(R.id.rlLoading);
        loadingTransparentView=view.findViewById(R.id.rlLoadingTransparent);
        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(this::onRefreshClick);
        view.findViewById(R.id.tvRetry).setOnClickListener(this::onRefreshClick);
        // setContainerView and setMessagePreviewView return the inflated list layout and the
        // preview strip. _bindViews pulls the fields from them, so this must run before
        // createAdapter or any presenter callback touches recyclerView, titleText and the others.
        _bindViews(audioRecordView.setContainerView(
                R.layout.fragment_ticket_fani),
                audioRecordView.setMessagePreviewView(R.layout.layout_ticket_message_preview));
        flEmojiPicker = view.findViewById(R.id.flEmojiPickerHost);
        floatingActionsLayer = view.findViewById(R.id.llFrame2);
        // The emoji picker is built in code and placed in flEmojiPicker, which is cleared first so
        // only this picker sits inside it.
        EmojiPickerView emojiPickerView = new EmojiPickerView(continst);
        flEmojiPicker.removeAllViews();
        flEmojiPicker.addView(emojiPickerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // A picked emoji is appended to the end of the message text, not inserted at the cursor.
        emojiPickerView.setOnEmojiPickedListener(emojiViewItem -> {
            EditText messageView = audioRecordView.getMessageView();
            messageView.append(emojiViewItem.getEmoji());
        });
        audioRecordView.setRecordingListener(this);
        audioRecordView.getMessageView().requestFocus();
        // observeKeyboardHeight returns early when view is null, so it is called only after the
        // inflate.
        observeKeyboardHeight();
        setListener();
        audioRecordView.showAttachmentIcon(false);
        audioRecordView.removeAttachmentOptionAnimation(false);
        dbAdapter=new DbAdapter(continst);
        sharedPreference=new ClsSharedPreference(continst);
        ((Global)getActivity().getApplication()).getGitHubComponent().inject_single_ticket_fani(this);
        presenter=new TicketSinglePresenter(apiInterface,this,this);

        // A fixed default title, replaced by the "title" extra when present and, in Response, by
        // the supporter's name when userType is 1.
        titleText.setText("نمایش پیام");
        if(continst.getIntent().getStringExtra("title")!=null)
            titleText.setText(continst.getIntent().getStringExtra("title"));

        // Storage and wake-lock permissions are requested only when Global.checkEnvoirmentHide is
        // true. The request is fired without waiting for its result.
        if(Global.checkEnvoirmentHide(continst)){

            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK
            };

            if(!hasPermissions(continst, PERMISSIONS)){
                ActivityCompat.requestPermissions(continst, PERMISSIONS, PERMISSION_ALL);
            }

        }

        // First load of the conversation, page 1 with the current search text.
        initi_list();
        this.searchEdit.setOnEditorActionListener(this::onEditorAction);
        return view;
    }

    /*
     * search key on keyboard
     * */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Returning false for other actions leaves them to the
        // default handling, while the search key reloads the list with the query and consumes the
        // event.
        if (i != 3) {
            return false;
        }
        initi_list();
        return true;
    }

    /**
     * Returns false at the first permission not granted. A null context or null array, or an empty
     * array, gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /*
     * back button in the toolbar
     * */
    public void iv_back() {
        continst.finish();
    }

    /*
     * close button of the search bar
     * */
    public void iv_close_search(View v) {
        // Reloads only when the list on screen was filtered (lastSearch not empty), so closing an
        // unused search bar sends no request.
        searchLayout.setVisibility(View.GONE);
        searchEdit.setText("");
        if (!lastSearch.isEmpty()) initi_list();
    }

    /*
     * search button of the search bar
     * */
    public void iv_search(View v) {
        // An empty query is ignored; clearing a search goes through iv_close_search instead.
        if (!searchEdit.getText().toString().isEmpty()) initi_list();
    }

    /*
     * more button in the toolbar
     * */
    public void ivMoreToolbar(View v) {

        // The popup gets a themed context wrapper. The rate item is hidden in mode 2.
        Context wrapper = new ContextThemeWrapper(continst, R.style.ThemeOverlay_PopupMenu_Custom);
        PopupMenu popup = new PopupMenu(wrapper, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.frg_ticket_fani_menu, popup.getMenu());

        if (userType == 2) {
            MenuItem rateSupporter = popup.getMenu().findItem(R.id.rate_supporter);
            rateSupporter.setVisible(false);
        }
        popup.setOnMenuItemClickListener(this::onMoreMenuItemClick);
        popup.show();
    }

    /*
     * play button in voice layout
     * */
    public void ivPlayVoice() {
        // The first press creates the player and prepares the recorded file on a background
        // AsyncTask, which then starts playback. Later presses only toggle play and pause through
        // startPlayStopFile.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            new Asynccreate().execute();
        } else {
            startPlayStopFile();
        }
    }


    /*
     * close button of the reply section
     * */
    public void ivCloseReply(View v) {
        cancelReplyView();
    }

    /**
     * Builds a fresh adapter and list on every call. When online it resets paging, snapshots the
     * search text, requests page 1 and swaps in one new load-more listener. When offline it only
     * shows the no-wifi layout over the now-empty list.
     */
    public void initi_list() {
        createAdapter();
        if (Global.NetworkConnection(continst)) {
            if (!listinfo.isEmpty())
                listinfo.clear();
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            // The query is captured once, so later pages use the same search even if the box is
            // edited in the meantime.
            lastSearch = searchEdit.getText().toString();
            presenter.GetSingleData(
                    sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    product_uuid,
                    lastSearch,
                    ticket_uuid,
                    userType,
                    current_paging,
                    0);
            // The old listener is removed first so that only one load-more listener ever drives
            // paging.
            if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int currentPage) {

                    // The flag is dropped before the request and Response raises it again only for
                    // a full page. For example, with perPage 20 a page of 20 allows another load,
                    // while a page of 7 ends paging.
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging++;
                        presenter.GetSingleData(
                                sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(),
                                product_uuid,
                                lastSearch,
                                ticket_uuid,
                                userType,
                                current_paging, 0);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }
    private boolean subscription_status=false;
    private String  subscription_message="";
    public void Response(Ser_Message_Detail response) {
        // Network callbacks can arrive after the view is gone, so nothing is touched unless the
        // fragment UI is still alive.
        if (!isFragmentUiAlive()) {
            return;
        }

        this.subscription_status=response.isSubscription_status();
        this.subscription_message = response.getSubscription_message();
        initSubscriptionSection();

        if(response.getResponse_time_text()!=null){
            responseTimeText.setText(""+response.getResponse_time_text());
            responseTimeText.setVisibility(View.VISIBLE);
        }else{
            responseTimeText.setVisibility(View.GONE);
        }

        // The supporter record is kept for the title tap, the rate menu and getSupporterName. In
        // mode 1 the toolbar title becomes the supporter's name and opens the rating screen when
        // tapped.
        supporterObj = response.getSupport_user_information();
        if (userType == 1) {
            titleText.setText("" + supporterObj.getName());
            titleText.setOnClickListener(this::onSupporterNameClick);
        }
        // The more icon and supporter_uuid are set only for a non-empty supporter uuid; otherwise
        // supporter_uuid keeps its earlier value.
        if (supporterObj.getUuid() != null && !supporterObj.getUuid().isEmpty()) {
            moreToolbarIcon.setVisibility(View.VISIBLE);
            supporter_uuid = supporterObj.getUuid();
        }
        if (userType == 1 && supporterObj.getImage() != null && !supporterObj.getImage().isEmpty()) {
            imageToolbarCard.setVisibility(View.VISIBLE);
            Glide.with(this).load(sharedPreference.get_file_url() + supporterObj.getImage())
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(userToolbarImage);
        } else {
            imageToolbarCard.setVisibility(View.GONE);
        }

        // Stored so that file checks can compare it with a file size in thousands of bytes, and
        // the error text can show it multiplied by 1024 bytes.
        sharedPreference.set_max_size_upload(response.getMax_upload_size());
        // From here on, sends and edits use the server's ticket uuid rather than the intent extra.
        ticket_uuid = response.getData().getUuid();
        if (current_paging == 1) {
            if (!listinfo.isEmpty())
                listinfo.clear();
        }

        // The reserve card is decided only on the first page. While it is visible, sendMessage and
        // Upload_File refuse to post and show a toast asking to approve support first.
        if (response.getData().getMeta().getCurrentPage() == 1) {
            if (response.getSupport_reserve_status() == 1) {
                cvReserve.setVisibility(View.VISIBLE);
                if (response.getSupport_reserve_text() != null && !response.getSupport_reserve_text().isEmpty())
                    tvTextReserve.setText("" + response.getSupport_reserve_text());
            } else
                cvReserve.setVisibility(View.GONE);
        }
        // In mode 2 the conversation is seen from the other side, so each answer's type is flipped
        // between "user" and "admin" and the adapter draws the bubbles mirrored.
        if (userType == 2 && response.getData() != null && response.getData().getAnswers() != null) {
            for (int i = 0; i < response.getData().getAnswers().size(); i++) {
                if (response.getData().getAnswers().get(i).getType().equals("user")) {
                    response.getData().getAnswers().get(i).setType("admin");
                } else {
                    response.getData().getAnswers().get(i).setType("user");
                }
            }

        }

        // The layout manager is reversed, so item 0 sits at the bottom. Each later page is
        // appended and shows above the ones already loaded.
        listinfo.addAll(response.getData().getAnswers());
        adapter_ticket_single.setData(listinfo);
        adapter_ticket_single.notifyDataSetChanged();
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText("پیامی یافت نشد");
        } else {
            noItemText.setVisibility(View.GONE);
        }

        try {
            // Paging continues only when the page held exactly perPage items and perPage is
            // positive. With perPage 15 and 15 answers another page is allowed; with 14 answers or
            // no meta, paging stops.
            if (response.getData().getMeta() != null && response.getData().getMeta().getPerPage() > 0
                    && response.getData().getAnswers().size() == response.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The subscription card is shown only when the server sent a non-empty message. The button
     * text switches between two fixed labels depending on whether a subscription is already
     * active.
     */
    private void initSubscriptionSection() {
        if (subscription_message == null || subscription_message.isEmpty()) {
            shareCard.setVisibility(View.GONE);
        } else {
            shareCard.setVisibility(View.VISIBLE);
        }
        if (subscription_status) {
            revivalShareText.setText("تمدید اشتراک");
        } else {
            revivalShareText.setText("خرید اشتراک");
        }
        shareSubText.setText("" + subscription_message);
    }

    /**
     * Logout succeeded: the local session is cleared and Splash starts in a new task that replaces
     * the current one.
     */
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    /**
     * Called when a request comes back unauthorized. The presenter's logout call comes first
     * because it needs the stored uuid and token; then the session is cleared, Splash is started
     * over a cleared task, and the fragment runs its own back handling.
     */
    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId(continst), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        onBackPressed();
    }

    /**
     * On success the refresh event is posted, reply mode is left, the input and file strip are
     * cleared, and the server's new message is inserted at index 0, which appears at the bottom of
     * the reversed list. In mode 2 its type is forced to "user" to match the flipped sides.
     */
    public void ResponseSendMessage(Ser_Message response) {
        if (response.isStatus()) {
            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.update_frg_training_onResume, null));
            cancelReplyView();
            if (response.getMessage() != null && response.getMessage().length() > 0)
                Toast.makeText(continst, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
            audioRecordView.getMessageView().setText("");
            audioRecordView.getMessageView().requestFocus();
            setVisibilitySectionFile(View.GONE);

            if (response.getTicketMessage() != null) {
                if (userType == 2) {
                    response.getTicketMessage().setType("user");
                }
                listinfo.add(0, response.getTicketMessage());

            }
            adapter_ticket_single.setData(listinfo);
            adapter_ticket_single.notifyDataSetChanged();
            if (listinfo.size() == 0) {
                noItemText.setVisibility(View.VISIBLE);
                noItemText.setText("پیامی یافت نشد");
            } else {
                noItemText.setVisibility(View.GONE);
            }
        } else {
            if (response.getMessage() != null && response.getMessage().length() > 0)
                Toast.makeText(continst, "" + response.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Second step of a file send, run once the upload finishes. The caption is read from the box
     * now, not when send was pressed, and the answer carries the returned file id and the reply
     * target if one is set.
     */
    public void Upload_File(Ser_Upload_File ser_upload_file) {
        file_uuid = ser_upload_file.getFile_uuid();
        String des = audioRecordView.getMessageView().getText().toString();

        if (ser_upload_file.isStatus()) {
                    // While the reserve card is visible the uploaded file is not posted and
                    // uriFile stays set, so the user can send again after approving.
                    if(cvReserve.getVisibility()!=View.VISIBLE) {
                        uriFile = null;
                        presenter.Answer_Message(
                                sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(),
                                ticket_uuid,
                                file_uuid,
                                des,
                                isReplyMode ? repliedMessageUuid : "",
                                userType,
                                0);
                        setVisibilitySectionFile(View.GONE);
                    }else {
                        showToastApporveSupport();
                    }
        } else {
            Toast.makeText(continst, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the retry layout, whose button runs initi_list again.
     */
    public void onFailure(String t) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }


    public void onServerFailure(Ser_Message_Detail response) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    public void onFailure_upload(String t) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }
    /**
     * uploadingFile blocks new recordings, new picks and a second send, and makes back or delete
     * ask whether to cancel the upload.
     */
    public void showWait_upload() {
        Toast.makeText(continst, "در انتظار اپلود", Toast.LENGTH_SHORT).show();
        uploadingFile = true;

        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.VISIBLE);
    }

    public void removeWait_upload() {
        uploadingFile = false;

        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.GONE);
    }

    public void showWait_percent(int percent) {
        uploadProgress.setProgress(percent);
    }

    public void onServerFailure_upload(Ser_Upload_File response) {
        uploadProgress.setVisibility(View.GONE);
    }

    public void onFailureSendMessage(String t) {
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    public void onFinish() {
        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.GONE);
    }

    public void onServerFailureSendMessage(Ser_Message response) {
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * On page 1 the whole list is hidden behind the loading layout. On later pages the list stays
     * visible and only the small inline progress is shown.
     */
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }


    public void removeWait() {
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    public void removeWait_logout() {
    }

    public void showWait_logout() {

    }
    /**
     * The transparent overlay covers the screen while a message or edit is being sent.
     */
    public void showWaitSendMessage() {
        loadingTransparentView.setVisibility(View.VISIBLE);
    }


    public void removeWaitSendMessage() {
        loadingTransparentView.setVisibility(View.GONE);
    }



    /**
     * Each guard cancels the record gesture and returns: player service running (offers to stop
     * it), upload in progress, a pending file, edit mode, the environment check, then missing
     * storage permissions where storage permission is needed. After that the voice path is fixed,
     * a recorder is set up, the device is kept awake and a thread runs startRecording.
     */
    public void onRecordingStarted() {
        if(isMyServiceRunning(PlayerService.class)){
            showdialog_stop();
            audioRecordView.cancelRecord();
            return;
        }
        if(uploadingFile){
                Toast.makeText(continst, "در حال آپلود فایل...\u066c منتظر بمانید", Toast.LENGTH_SHORT).show();
                audioRecordView.cancelRecord();
                return;
        }

        if(uriFile!=null){
            Toast.makeText(continst, "فایل دیگری انتخاب شده است.", Toast.LENGTH_SHORT).show();
            audioRecordView.cancelRecord();
            return;
        }
        if(isEditing){
            Toast.makeText(continst, "در حال ویرایش پیام هستید", Toast.LENGTH_SHORT).show();
            audioRecordView.cancelRecord();
            return;
        }


        // Start time in whole seconds; onRecordingCompleted subtracts it to reject very short
        // recordings.
        time = System.currentTimeMillis() / 1000L;
        debug ( "started" );
        if(!Global.checkEnvoirmentHide(continst)){
            audioRecordView.cancelRecord();
            return;
        }

        if(!Global.checkNotNeedPermissionStorage()&&!checkPermissionWriteEx()) {
            audioRecordView.cancelRecord();
            requestPermissionWriteEx();
            return;
        }
        if(!Global.checkNotNeedPermissionStorage()&&!checkPermissionReadEx()){
            audioRecordView.cancelRecord();
            requestPermissionReadEx();
            return;
        }

        // Every recording writes voices/tiket_voice.mp3 under the provider's local files
        // directory, replacing the previous one.
        voiceStoragePath = Global.getProviderFindFile(continst).getLocalDirFiles();
        File directory = new File(voiceStoragePath + File.separator + "voices");
        if (!directory.exists())
            directory.mkdir();
        voiceStoragePath = voiceStoragePath + File.separator + "voices/tiket_voice.mp3";



        if ( checkPermissionRecord() ) {
                initializeMediaRecord();
                if ( !isRecording ) {
                    // Permissions are checked again just before the thread starts. On failure all
                    // three requests are fired together with one toast.
                    if ( checkPermissionRecord() && (Global.checkNotNeedPermissionStorage() ||checkPermissionReadEx() && checkPermissionWriteEx()) ) {
                        this.keepDeviceAwakeWhileRecording();
                        // The blocking read loop runs off the main thread; isRecording is set
                        // inside the thread just before startRecording enters its loop.
                        final Thread sendThread = new Thread() {
                            @Override
                            public void run() {
                                isRecording = true;
                                startRecording();
                            }
                        };
                        sendThread.start();
                    } else {
                        audioRecordView.cancelRecord();
                        requestPermissionReadEx();
                        requestPermissionWriteEx();
                        requestPermissionRecord();
                        Toast.makeText ( continst, "لطفا دسترسی ها را تایید کنید", Toast.LENGTH_SHORT )
                                .show ();
                    }
                } else {
                    // isRecording is still true from a running capture, so this gesture is
                    // cancelled and the running capture is left alone.
                    audioRecordView.cancelRecord();
                    Toast.makeText ( continst, "Already recording", Toast.LENGTH_SHORT )
                            .show ();
                }
        } else {
            audioRecordView.cancelRecord();
            Toast.makeText ( continst, "لطفا دسترسی ضبط صدا را تایید کنید", Toast.LENGTH_SHORT )
                    .show ();
            requestPermissionRecord();
        }
    }


    public void onRecordingLocked() {
        debug("locked");
    }

    /**
     * stopRecord ends the capture thread's loop. The resulting file becomes the pending voice
     * message only if the recording lasted more than one second, has data and is under the upload
     * limit.
     */
    public void onRecordingCompleted() {
        debug("completed");
        int recordTime = (int) (System.currentTimeMillis() / 1000L - time);
        stopRecord();
        File file = new File(voiceStoragePath);
        if (!file.exists()) {
            debug("file not exists");
            return;
        }

        long length = file.length() / 1024 / 1024;
        int recordExist = length < 1 ? (-1) : (length == 1) ? 0 : 1;

        // Whole-second timing. Started at 100 s and completed at 101 s gives 1, which is too
        // short; completed at 102 s gives 2, which is accepted.
        if (recordTime > 1) {
            if (file.length() > 0) {
                Uri uri = Uri.parse(voiceStoragePath);
                // The stored limit is compared with the size in thousands of bytes. With a limit
                // of 10240, a 3,500,000-byte file gives 3500 and is accepted; 12,000,000 bytes
                // gives 12000 and is refused.
                if (sharedPreference.get_max_size_upload() > file.length() / 1000) {
                    typeFileUploaded = "voice";
                    setVisibilitySectionFile(View.VISIBLE);
                    voiceLayout.setVisibility(View.VISIBLE);
                    uploadProgress.setVisibility(View.GONE);
                    uriFile = uri; //set file uri for send
                    long size = file.length();
                    String finlSize = Global.humanReadableByteCount(size, false);
                    fileSizeText.setText(" حجم فایل : " + finlSize);
                    mediaQuestionIcon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_voice_on));
                } else {
                    Toast.makeText(continst, getResources().getString(R.string.max_size_error), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // For a too-short recording stopRecord runs again now and once more 300 ms later. It
            // releases and nulls what it holds, so repeated calls do nothing extra.
            stopRecord();
            uiHandler.postDelayed(this::stopRecord, 300L);
        }
    }

    /**
     * Focuses the box with the cursor at the end. The keyboard is shown on a post so focus has
     * settled, and showKeyboardFor checks that the fragment is still added.
     */
    private void focusMessageBox() {
        EditText messageView = audioRecordView.getMessageView();
        if (messageView == null) {
            return;
        }

        messageView.requestFocus();
        messageView.setSelection(messageView.getText().length());
        messageView.post(() -> showKeyboardFor(messageView));
    }

    private void showKeyboardFor(EditText messageView) {
        if (!isAdded()) {
            return;
        }
        messageView.requestFocus();
        InputMethodManager method = (InputMethodManager) continst.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (method != null) {
            method.showSoftInput(messageView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void onRecordingCanceled() {
        stopRecord();
        debug("canceled");
    }

    private void debug(String message) {
        Log.d("audioRecordView:", message);
    }

    /**
     * Prepares the recorded file off the main thread through initPlayFile, then on the main thread
     * attaches the completion listener, reads duration and position, and starts playback.
     */
    public class Asynccreate extends AsyncTask<Void, Void, Void> {
        final Frg_TicketFani fragment = Frg_TicketFani.this;

        private Asynccreate() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            initPlayFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // initPlayFile nulls the player when prepare fails, so nothing is played in that case.
            if (mediaPlayer == null) return;
            // On completion the player is released and the icon reset, so the next press prepares
            // the file again and plays from the start.
            mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));
            finalTime = mediaPlayer.getDuration();
            timeElapsed = mediaPlayer.getCurrentPosition();
            startPlayStopFile();
        }
    }

    /**
     * These small private handlers adapt click and dialog callback signatures to the methods they
     * call, so they can be passed as method references in _bindViews, popups and dialogs.
     */
    private void onBackClick(View v) {
        this.iv_back();
    }

    private void onRevivalShareClick(View v) {
        this.tvRevivalShare(v);
    }

    private void onCloseReplyClick(View v) {
        this.ivCloseReply(v);
    }

    private void onCloseSearchClick(View v) {
        this.iv_close_search(v);
    }

    private void onSearchClick(View v) {
        this.iv_search(v);
    }

    private void onMoreToolbarClick(View v) {
        this.ivMoreToolbar(v);
    }

    private void onDeleteFileClick(View v) {
        this.onClickdelete_file(v);
    }

    private void onPlayVoiceClick(View v) {
        this.ivPlayVoice();
    }

    private void onReserveClick(View v) {
        this.btnReserve();
    }

    private void onDeleteMessageCancel(View v) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * uuid was captured when edit mode opened, so the close icon ends editing of that same
     * message.
     */
    private void onEditCloseClick(String uuid, View v) {
        closeEditMode(uuid);
    }

    /**
     * Opens the rating screen only when the supporter has a uuid, passing the name and image
     * along.
     */
    private void onSupporterNameClick(View v) {
        if (supporterObj.getUuid() != null && !supporterObj.getUuid().isEmpty()) {
            Intent intent = new Intent(continst, Act_RateSupporter.class);
            intent.putExtra("supporter_uuid", supporter_uuid);
            intent.putExtra("supporter_name", supporterObj.getName());
            intent.putExtra("supporter_image", supporterObj.getImage());
            startActivity(intent);
        }
    }

    /**
     * Posted from the keyboard listener; it runs only while the fragment still has its view.
     */
    private void onKeyboardLayoutRequest(View targetView) {
        if (view != null) {
            targetView.requestLayout();
        }
    }

    /**
     * Tapping the message box closes the emoji picker if it is open, so the keyboard can take its
     * place.
     */
    private void onEmojiHideClick(View v) {
        if (this.isEmojiPickerVisible) {
            hideEmojiPicker();
        }
    }

    private void onRetryRecordPermission(DialogInterface dialogInterface, int i2) {
        this.requestPermissionRecord();
    }

    /**
     * Opens this app's system settings page, where the microphone permission can be granted after
     * the system stopped showing the prompt.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i2) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(android.net.Uri.parse("package:" + continst.getPackageName()));
        startActivity(intent);
    }

    /**
     * Blurs a copy with RenderScript's intrinsic blur and leaves the input bitmap untouched. The
     * radius is capped at 25, the largest value ScriptIntrinsicBlur accepts, and all RenderScript
     * objects are destroyed after each call.
     */
    private Bitmap blurBitmap(Context context, Bitmap bitmap, float f) {

        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rsCreate = RenderScript.create(context);
        ScriptIntrinsicBlur scriptIntrinsicBlurCreate = ScriptIntrinsicBlur.create(rsCreate, Element.U8_4(rsCreate));
        Allocation tmpIn = Allocation.createFromBitmap(rsCreate, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rsCreate, bitmapCreateBitmap);

        scriptIntrinsicBlurCreate.setRadius(Math.min(f, 25.0f));
        scriptIntrinsicBlurCreate.setInput(tmpIn);
        scriptIntrinsicBlurCreate.forEach(tmpOut);
        tmpOut.copyTo(bitmapCreateBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlurCreate.destroy();
        rsCreate.destroy();

        return bitmapCreateBitmap;
    }

    /**
     * Handles the rate and search items and reports every click as consumed.
     */
    private boolean onMoreMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.rate_supporter) {
            Intent intent = new Intent(continst, Act_RateSupporter.class);
            intent.putExtra("supporter_uuid", supporter_uuid);
            intent.putExtra("supporter_name", supporterObj.getName());
            intent.putExtra("supporter_image", supporterObj.getImage());
            startActivity(intent);
        }
        if (menuItem.getItemId() == R.id.search_ticket) {
            searchLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }

    private void onRefreshClick(View v) {
        this.initi_list();
    }

    /**
     * Returns false to keep the fragment open. The emoji picker is closed first; otherwise
     * recording is stopped, and a running upload opens the cancel dialog. Only then is the player
     * provider removed and true returned.
     */
    public boolean onBackPressed(){
        // close emojiPicker
        if (this.isEmojiPickerVisible) {
            hideEmojiPicker();
            // make return and no close fragment
            return false;
        }
        stopRecord();
        if (uploadingFile) {
            dialogCancelUpload();
            // make return and no close fragment
            return false;
        }
        // remove service
        Global.playerProviderRemove();
        // close fragment
        return true;
    }
    /**
     * Every change to the file strip also refreshes the shared preview area and tells the record
     * view whether a file is selected.
     */
    private void setVisibilitySectionFile(int visibility){
        this.fileSectionLayout.setVisibility(visibility);
        syncMessagePreviewVisibility();

        if(visibility== View.VISIBLE){
            audioRecordView.fileSelected();
        }else {
            audioRecordView.fileDeSelected();
        }
    }

    /**
     * A result code of 32123 with a true "reload" extra reloads the list. A file pick first drops
     * any pending file, so a failed or rejected pick leaves nothing queued.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == 32123 && data != null) {
            boolean reload = data.getBooleanExtra("reload", false);
            if (reload) initi_list();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Act_TicketFani.FILE_SELECT_CODE) {
            ContentResolver cr = continst.getContentResolver();
            setVisibilitySectionFile(View.GONE);
            uriFile = null;
            if (data == null || data.getData() == null) {
                Toast.makeText(continst, getResources().getString(R.string.pick_error), Toast.LENGTH_SHORT).show();
            } else {
                Uri uri = data.getData();
                String mimeType = cr.getType(uri);
                voiceLayout.setVisibility(View.GONE);
                if (mimeType != null) {

                    // Name and size come from the provider's OpenableColumns. With no cursor or no
                    // row the size stays 0, and a size of 0 passes the limit check.
                    Cursor returnCursor =
                            continst.getContentResolver().query(uri, null, null, null, null);
                    int nameIndex = 0;
                    int sizeIndex = 0;
                    String fileName = "";
                    long fileSize = 0;
                    if (returnCursor != null) {
                        nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);

                        if (returnCursor.moveToFirst()) {
                            fileName = returnCursor.getString(nameIndex);
                            fileSize = returnCursor.getLong(sizeIndex);
                            Log.d("File Info", "File Name: " + fileName);
                            Log.d("File Info", "File Size: " + fileSize + " bytes");
                        }
                        returnCursor.close();
                    }
                    // The MIME type is matched by substring, so "video/mp4" and "image/png" are
                    // accepted while documents are refused with a toast.
                    if (mimeType.contains("video") || mimeType.contains("image") || mimeType.contains("voice")) {
                        if (sharedPreference.get_max_size_upload() > fileSize / 1000) {
                            typeFileUploaded = "video";
                            setVisibilitySectionFile( View.VISIBLE);
                            uploadProgress.setVisibility(View.GONE);
                            uriFile = uri; //set file uri for send
                            String finlSize = Global.humanReadableByteCount(fileSize, false);
                            fileSizeText.setText(" حجم فایل : " + finlSize);
                            ImageView icon = mediaQuestionIcon;
                            if (mimeType.contains("voice")) {
                                icon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_voice_on));
                            } else if (mimeType.contains("video")) {
                                icon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_video_camera_outline_18dp));
                            } else {
                                icon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_upload_image_black_48dp));
                            }

                        } else {
                            // The toast shows the limit as readable size, treating the stored
                            // value as kilobytes (×1024).
                            Toast.makeText(continst, getResources().getString(R.string.max_size_error) + "(حداکثر " + FileUtils.getReadableFileSize(sharedPreference.get_max_size_upload() * 1024) + ")", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(continst, "نوع فایل انتخاب شده باید عکسی یا تصویری یا صوتی باشد.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(continst, getResources().getString(R.string.error_format), Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            int result = grantResults[0];
        }
    }

    /**
     * Captures the whole content view, blurs it at radius 15 and washes it with translucent white.
     * The item's bounds are moved into overlay coordinates: an item at top 900 under an overlay at
     * y 100 gives a hole at 800. The hole is cut on a post so the overlay has a size after
     * becoming visible.
     */
    public void showOnItemDimBackground(View itemView) {
        Rect bounds = new Rect();
        itemView.getGlobalVisibleRect(bounds);
        int[] location = new int[2];
        darkOverlay.getLocationOnScreen(location);
        bounds.offset(-location[0], -location[1]);
        ViewGroup content = continst.findViewById(android.R.id.content);
        Bitmap screenshot = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(screenshot));
        Bitmap blurred = blurBitmap(continst, screenshot, 15.0f);
        new Canvas(blurred).drawColor(Color.argb(100, 255, 255, 255));
        screenshot.recycle();
        darkOverlay.setVisibility(View.VISIBLE);
        darkOverlay.post(() -> dimBackground(blurred, bounds));
    }

    public void hideOnItemBackground() {
        darkOverlay.setVisibility(View.GONE);
    }

    /**
     * Draws the blurred capture at the overlay's size, clears a rounded rectangle with 60 px
     * corners over the item so it shows through, and outlines it in half-transparent white. The
     * source bitmap is recycled once copied.
     */
    private void dimBackground(Bitmap bitmap, Rect bounds) {
        Bitmap mutableBitmap = Bitmap.createBitmap(darkOverlay.getWidth(), darkOverlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);

        // Create rounded rect path
        Path roundedRectPath = new Path();
        RectF rectF = new RectF(bounds);
        float cornerRadius = 60.0f;
        roundedRectPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);

        // Draw clear rounded rect
        canvas.drawPath(roundedRectPath, paint);

        Paint borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAlpha(150);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setAntiAlias(true);

        canvas.drawPath(roundedRectPath, borderPaint);
        bitmap.recycle();
        darkOverlay.setBackground(new BitmapDrawable(view.getResources(), mutableBitmap));
    }

    /**
     * Each call replaces listinfo and the adapter, so callers must refill the list afterwards
     * (initi_list does). The layout manager is reversed so index 0 is the newest at the bottom.
     * Delete and edit requests from rows are routed to the dialog and to edit mode.
     */
    public void createAdapter() {
        listinfo = new ArrayList<>();
        adapter_ticket_single = new Adapter_Ticket_Single(continst,this);
        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, true);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        adapter_ticket_single.setData(listinfo);
        recyclerView.setAdapter(adapter_ticket_single);
        if (swipeHelper != null) swipeHelper.attachToRecyclerView(null); // a reload replaces the old list's swipe
        swipeHelper = adapter_ticket_single.attachSwipeToReply(recyclerView);
        adapter_ticket_single.setListener(new Adapter_Ticket_Single.OnclickListener() {
            @Override
            public void deleteItem(Obj_Answers obj, int position) {
                dialog_deleteMessage(obj);
            }

            @Override
            public void editItem(String uuid, int position) {
                edit_message(uuid, position);
            }
        });

        // A single tap anywhere on the list hides the keyboard and the emoji picker.
        GestureDetector gestureDetector = new GestureDetector(continst, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Global.hideKeyboard(continst);
                hideEmojiPicker();
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RowGestureTouchListener(gestureDetector));
    }

    private void showToast(String txt) {
        Toast t = Toast.makeText(continst, txt, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    /**
     * Opens the subscription screen for this product in support mode.
     */
    public void tvRevivalShare(View view) {
        Intent intent = new Intent(continst, Act_Shared.class);
        intent.putExtra("type_param", "support");
        intent.putExtra("product_uuid", product_uuid);
        startActivity(intent);
    }

    /**
     * Asks the server to activate support for this product. On success it hides the reserve card,
     * notifies listeners and reloads; a null or unsuccessful response shows the server message or
     * a generic error.
     */
    private void btnReserve() {
        if (!Global.NetworkConnection(continst)) {
            Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else {
            presenter.activeSubscription(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, 0,
                    new TView<Ser_Status_Change>() {

                        @Override
                        public void showWait() {
                            tvBtnReserve.setVisibility(View.INVISIBLE);
                            loadingBtnReserve.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void removeWait() {
                            tvBtnReserve.setVisibility(View.VISIBLE);
                            loadingBtnReserve.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(String t) {
                            Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void Response(Ser_Status_Change response) {
                            if (response != null && response.isStatus()) {
                                cvReserve.setVisibility(View.GONE);
                                EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.update_frg_training_onResume, null));

                                initi_list();
                            } else {
                                @Nullable String message=response!=null ?response.getMessage() : null;
                                Toast.makeText(continst, message!= null && !message.isEmpty() ? message : getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onServerFailure(Ser_Status_Change response) {
                            Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                        }

                    });
        }
    }

    /**
     * The close icon is rebound on each edit so that it ends edit mode for this message's uuid.
     */
    private void edit_message(String uuid, int index) {
        openEditMode(uuid, index);
        closeEditImage.setOnClickListener(v -> onEditCloseClick(uuid, v));
    }

    /**
     * repliedMessageUuid becomes null here; sends check isReplyMode first, so an empty string is
     * sent when not replying.
     */
    private void cancelReplyView() {
        isReplyMode = false;
        repliedMessageUuid = null;
        replyPreviewLayout.setVisibility(View.GONE);
        syncMessagePreviewVisibility();
    }

    /**
     * The input is cleared only if editing was really active, so calling this from startReplyMode
     * keeps text the user already typed. The adapter row for uuid is unmarked either way.
     */
    private void closeEditMode(String uuid) {
        boolean wasEditing = isEditing;
        isEditing = false;
        editPreviewLayout.setVisibility(View.GONE);
        syncMessagePreviewVisibility();
        if (wasEditing) {
            audioRecordView.getMessageView().setText("");
        }
        adapter_ticket_single.updateEditing(uuid, false);
    }

    public String getSupporterName() {
        return supporterObj == null ? null : supporterObj.getName();
    }

    /**
     * Reply and edit are mutually exclusive: edit mode is closed before the reply strip shows the
     * sender name and a preview of the quoted message.
     */
    public void startReplyMode(Obj_Answers answer) {
        closeEditMode(lastEditUuid);
        isReplyMode = true;
        isEditing = false;
        repliedMessageUuid = answer.getUuid();
        replyPreviewLayout.setVisibility(View.VISIBLE);
        syncMessagePreviewVisibility();
        repliedUserText.setText(TicketMessagePreview.getSenderName(answer, sharedPreference, getSupporterName()));
        repliedMessageText.setText(TicketMessagePreview.getReplyPreview(continst, answer));
        focusMessageBox();
    }

    /**
     * The reverse of startReplyMode: reply mode is cancelled first. index is a position in the
     * adapter's data, and that message's description is copied into both the preview and the input
     * box.
     */
    private void openEditMode(String uuid, int index) {
        cancelReplyView();
        lastEditUuid = uuid;
        isEditing = true;
        editPreviewLayout.setVisibility(View.VISIBLE);
        syncMessagePreviewVisibility();
        String editedMessageText = adapter_ticket_single.getData().get(index).getDescription();
        editOldMessageText.setRichText(editedMessageText,continst);
        audioRecordView.getMessageView().setText(editedMessageText);
        focusMessageBox();
        adapter_ticket_single.getData().get(index).setEditing(true);
    }

    /**
     * The empty check uses trimmed text but the untrimmed text is sent. showWait closes edit mode
     * as soon as the request starts; lastEditUuid stays set so Response can update that row's
     * description in place.
     */
    private void submitEditedMessage() {
        if (!isEditing) {
            closeEditMode(lastEditUuid);
            return;
        }
        String editValue = audioRecordView.getMessageView().getText().toString();
        if (editValue.trim().isEmpty()) {
            Toast.makeText(continst, "لطفا متن پیام خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else {
            if (Global.NetworkConnection(continst)) {
                presenter.editMessageTicket(sharedPreference.get_uuid(),
                        sharedPreference.get_api_token(),
                        ticket_uuid,
                        lastEditUuid,
                        editValue,
                        0,
                        new TView<Ser_Message_Store>() {
                            @Override
                            public void showWait() {
                                closeEditMode(lastEditUuid);
                                loadingTransparentView.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void removeWait() {
                                loadingTransparentView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(String t) {
                                Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void Response(Ser_Message_Store response) {
                                Global.hideKeyboard(continst);
                                if (response.getStatus()) {
                                    adapter_ticket_single.updateDes(lastEditUuid,
                                            response.getTicketMessage().getDescription());
                                    adapter_ticket_single.notifyDataSetChanged();
                                } else {
                                    if (response.getMessage() != null) {
                                        Toast.makeText(continst, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onServerFailure(Ser_Message_Store response) {
                                Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Views come from two roots: the list container (toolbar, list, search, reserve and
     * subscription cards) and the preview strip above the input (edit, reply, file and voice
     * sections).
     */
    private void _bindViews(View container,View messagePreviewView) {
        editPreviewLayout = messagePreviewView.findViewById(R.id.llEditPreview);
        editOldMessageText = messagePreviewView.findViewById(R.id.tvEditOldMessage);
        closeEditImage = messagePreviewView.findViewById(R.id.ivCloseEditMessage);
        mainLayout = container.findViewById(R.id.rl_Main);
        noItemText = container.findViewById(R.id.tvNoitem);
        loadingProgress = container.findViewById(R.id.pv_loadingbt);
        recyclerView = container.findViewById(R.id.rvList);
        cvReserve = container.findViewById(R.id.cvReserve);
        tvTextReserve = container.findViewById(R.id.tvTextReserve);
        tvBtnReserve = container.findViewById(R.id.tvBtnReserve);
        loadingBtnReserve = container.findViewById(R.id.loadingBtnReserve);
        voiceLayout = messagePreviewView.findViewById(R.id.llVoice);
        waveSeekBar = messagePreviewView.findViewById(R.id.seekbar);
        playVoiceIcon = messagePreviewView.findViewById(R.id.ivPlayVoice);
        uploadProgress = messagePreviewView.findViewById(R.id.progressView_horizontal);
        fileSizeText = messagePreviewView.findViewById(R.id.tv_size_file);
        mediaQuestionIcon = messagePreviewView.findViewById(R.id.iv_media_question);
        replyPreviewLayout = messagePreviewView.findViewById(R.id.rlReplyPreview);
        repliedUserText = messagePreviewView.findViewById(R.id.tvRepliedToUser);
        repliedMessageText = messagePreviewView.findViewById(R.id.tvRepliedToMessage);
        container.findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        container.findViewById(R.id.tvRevivalShare).setOnClickListener(this::onRevivalShareClick);
        messagePreviewView.findViewById(R.id.ivCloseReply).setOnClickListener(this::onCloseReplyClick);
        container.findViewById(R.id.iv_close_search).setOnClickListener(this::onCloseSearchClick);
        container.findViewById(R.id.iv_search).setOnClickListener(this::onSearchClick);
        container.findViewById(R.id.rlRoot);
        container.findViewById(R.id.iv_back);
        container.findViewById(R.id.ivMoreToolbar).setOnClickListener(this::onMoreToolbarClick);
        messagePreviewView.findViewById(R.id.delete_file).setOnClickListener(this::onDeleteFileClick);
        messagePreviewView.findViewById(R.id.ivPlayVoice).setOnClickListener(this::onPlayVoiceClick);
        container.findViewById(R.id.tvBtnReserve).setOnClickListener(this::onReserveClick);

        titleText = container.findViewById(R.id.tv_title);
        imageToolbarCard = container.findViewById(R.id.cvImageToolbar);
        userToolbarImage = container.findViewById(R.id.ivUserToolbar);
        container.findViewById(R.id.ivShareSub);
        shareSubText = container.findViewById(R.id.tvShareSub);
        shareCard = container.findViewById(R.id.cvShare);
        revivalShareText = container.findViewById(R.id.tvRevivalShare);
        moreToolbarIcon = container.findViewById(R.id.ivMoreToolbar);
        responseTimeText = container.findViewById(R.id.tvResponseTimeText);
        searchLayout = container.findViewById(R.id.rl_search);
        searchEdit = container.findViewById(R.id.et_search);
        fileSectionLayout= messagePreviewView.findViewById(R.id.llFileSection);
        darkOverlay = container.findViewById(R.id.dark_overlay);
    }

    /**
     * Runs on the AsyncTask's worker thread. It prepares voiceStoragePath, so only the local
     * recording can be previewed, and on IOException it releases and nulls the player, which
     * onPostExecute checks.
     */
    private void initPlayFile() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(voiceStoragePath);
            mediaPlayer.prepare();

            mediaPlayer.setWakeMode(continst, PowerManager.PARTIAL_WAKE_LOCK);
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Returns the platform status bar height in pixels, or 0 when the system dimension is absent.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Rows are redrawn on return, since player or edit state may have changed while the screen was
     * hidden.
     */
    public void onResume() {
        super.onResume();
        adapter_ticket_single.notifyDataSetChanged();
        Global.hideKeyboard(continst);
    }

    /**
     * Removes the player provider, stops the presenter, drops queued callbacks, stops any
     * recording and releases the preview player before the fragment goes away.
     */
    @Override
    public void onDestroy() {

        Global.playerProviderRemove();

        if (presenter != null) {
            presenter.onDestroy();
        }
        uiHandler.removeCallbacksAndMessages(null);
        durationHandler.removeCallbacksAndMessages(null);
        stopRecord();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Unhooks everything tied to the view tree. Because view becomes null, posted work such as
     * onKeyboardLayoutRequest, isKeyboardVisible and finishAfterKeyboardHidden finds nothing to
     * act on.
     */
    @Override
    public void onDestroyView() {
        try {
            if (userToolbarImage != null) {
                Glide.with(this).clear(userToolbarImage);
            }
        } catch (Exception ignored) {
        }

        hideEmojiPicker();
        uiHandler.removeCallbacksAndMessages(null);

        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }

        if (adapter_ticket_single != null) {
            adapter_ticket_single.setListener(null);
            adapter_ticket_single.clear();
            adapter_ticket_single = null;
        }

        if (flEmojiPicker != null) {
            flEmojiPicker.removeAllViews();
        }

        if (keyboardLayoutListener != null && view != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }

        audioRecordView = null;
        view = null;
        super.onDestroyView();
    }

    /**
     * Drops the pending file and its strip, stops and releases the preview player, and resets the
     * play icon and wave.
     */
    private void deletefile() {
        uploadProgress.setVisibility(View.GONE);
        setVisibilitySectionFile(View.GONE);
        uriFile = null;

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        releasePreviewPlayer();
    }

    /**
     * Stops seek-bar updates before releasing, so updateSeekBarTime never reads a released player.
     */
    private void releasePreviewPlayer() {
        durationHandler.removeCallbacks(updateSeekBarTime);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ChangeiconPlayPause(false);
        updateSeekBar(0);
    }

    /**
     * Confirming drops the in-flight upload and leaves the screen through the activity's back
     * handling; declining keeps the upload running.
     */
    private void dialogCancelUpload() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view_alert) {
                Dialog_CustomeInst.dismiss();
                cancelUpload();
                continst.onBackPressed();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view_cancel) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به لغو آپلود هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("لغو آپلود");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.show();
    }

    private void dialog_deleteFile() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view_alert) {
                Dialog_CustomeInst.dismiss();
                deletefile();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view_cancel) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به حذف فایل هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف فایل");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    /**
     * While an upload runs, deleting the file means cancelling the upload, so that dialog is shown
     * instead.
     */
    public void onClickdelete_file(View v) {
        if (!uploadingFile) {
            dialog_deleteFile();
        } else {
            dialogCancelUpload();
        }

    }

    /**
     * The dialog is kept in Dialog_CustomeInst so DeleteMessageConfirmListener can dismiss it
     * through getDialog while it deletes obj.
     */
    private void dialog_deleteMessage(Obj_Answers obj) {
        Dialog_CustomeInst = new Dialog_Custom(continst, new DeleteMessageConfirmListener(this, obj), this::onDeleteMessageCancel);
        Dialog_CustomeInst.setMessag("آیا مایل به حذف پیام هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف پیام");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    private boolean checkPermissionReadEx() {
        int readExPermission = ContextCompat.checkSelfPermission(continst, Manifest.permission.READ_EXTERNAL_STORAGE);
        return readExPermission == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWriteEx() {
        int writeExPermission = ContextCompat.checkSelfPermission(continst, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return writeExPermission == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionRecord() {
        int recordPermission = ContextCompat.checkSelfPermission(continst, Manifest.permission.RECORD_AUDIO);
        return recordPermission == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWakeLock() {
        int wakeLockPermission = ContextCompat.checkSelfPermission(continst, Manifest.permission.WAKE_LOCK);
        return wakeLockPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Scans running services for the class name. Newer Android versions list only the caller's own
     * services, and PlayerService belongs to this app.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) continst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recording is refused while PlayerService plays. Confirming sends it a stop action if it is
     * still running.
     */
    private void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(continst, new View.OnClickListener() {
            @Override
            public void onClick(View view_alert) {
                Dialog_CustomeInst.dismiss();
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent stopIntent = new Intent(continst, PlayerService.class);
                    stopIntent.setAction("garvidor.company.training.component.action.stopservicep");
                    continst.startService(stopIntent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view_cancel) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("برای ضبط صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(continst, new String[]{
                Manifest.permission.WAKE_LOCK,
        }, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(continst, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(continst, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * Does nothing when already granted. When the system says a rationale is due, a dialog offers
     * retry or settings; otherwise the system prompt is shown directly.
     */
    private void requestPermissionRecord() {
        if (ContextCompat.checkSelfPermission(continst, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(continst, Manifest.permission.RECORD_AUDIO)) {
                openAlertDialog();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(continst, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_RECORD_REQUEST_CODE);
            }
        }
    }

    private void openAlertDialog() {
        // Display a dialog to explain why the permission is required
        AlertDialog.Builder builder = new AlertDialog.Builder(continst);
        builder.setMessage("دسترسی به ضبط صدا الزامیست")
                .setPositiveButton("تلاش مجدد", this::onRetryRecordPermission)
                .setNegativeButton("تنظیمات", this::openAppSettings)
                .create().show();
    }

    /**
     * The keyboard is treated as open when the visible frame is more than 15% shorter than the
     * root. With root 2000 and visible 1400 the gap is 600, which is over 300, so open; with
     * visible 1900 the gap is 100, so closed.
     */
    private boolean isKeyboardVisible() {
        if (view == null) {
            return false;
        }

        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        int keypadHeight = screenHeight - r.height();
        return screenHeight > 0 && keypadHeight > screenHeight * 0.15; // The keyboard is likely open
    }

    /**
     * When the keyboard is up, it hides it and runs action once, either on the first layout pass
     * that finds it closed or after the timeout, whichever comes first. Single-element arrays let
     * the lambdas share and clear the listener, the timeout and the done flag.
     */
    public void runAfterKeyboardHidden(Runnable action) {
        if (view != null && isKeyboardVisible()) {
            Global.hideKeyboard(continst);
            View rootView = view;
            boolean[] done = new boolean[1];
            Runnable[] timeoutRunnableHolder = new Runnable[1];
            ViewTreeObserver.OnGlobalLayoutListener[] layoutListenerHolder = new ViewTreeObserver.OnGlobalLayoutListener[1];
            Runnable finish = () -> finishAfterKeyboardHidden(done, rootView, timeoutRunnableHolder, layoutListenerHolder, action);
            layoutListenerHolder[0] = () -> onLayoutWhileKeyboardHiding(rootView, finish);
            timeoutRunnableHolder[0] = finish;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListenerHolder[0]);
            rootView.postDelayed(timeoutRunnableHolder[0], KEYBOARD_HIDE_TIMEOUT);
            return;
        }
        action.run();
    }

    // runs the action once, either when the keyboard is gone or when the timeout passes
    private void finishAfterKeyboardHidden(boolean[] done, View rootView, Runnable[] timeoutRunnableHolder,
                                           ViewTreeObserver.OnGlobalLayoutListener[] layoutListenerHolder, Runnable action) {
        // Both the layout path and the timeout reach here; the flag makes sure only the first one
        // runs the action and cleans up.
        if (done[0]) {
            return;
        }
        done[0] = true;
        rootView.removeCallbacks(timeoutRunnableHolder[0]);
        if (layoutListenerHolder[0] != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListenerHolder[0]);
            layoutListenerHolder[0] = null;
        }
        if (isAdded() && view != null) {
            action.run();
        }
    }

    /**
     * finish is posted rather than run inside the layout pass, because it removes this same
     * listener from the tree observer.
     */
    private void onLayoutWhileKeyboardHiding(View rootView, Runnable finish) {
        if (isKeyboardVisible()) {
            return;
        }
        rootView.post(finish);
    }

    /**
     * The preview area stays open while any of the reply, edit or file sections is visible.
     */
    private void syncMessagePreviewVisibility() {
        if (audioRecordView == null) {
            return;
        }

        boolean showPreview = (replyPreviewLayout != null && replyPreviewLayout.getVisibility() == View.VISIBLE) || (editPreviewLayout != null && editPreviewLayout.getVisibility() == View.VISIBLE) || (fileSectionLayout != null && fileSectionLayout.getVisibility() == View.VISIBLE);
        audioRecordView.setMessagePreviewVisible(showPreview);
    }

    /**
     * When the visible frame height changes (keyboard opening, closing or resizing), a layout
     * request is posted for layoutMain2 so the input bar follows. Heights are compared with the
     * last pass.
     */
    private void observeKeyboardHeight() {
        if (view == null ) {
            return;
        }

        keyboardLayoutListener = () -> {
            if (view == null) {
                return;
            }

            view.getWindowVisibleDisplayFrame(visibleFrame);
            int visibleFrameHeight = visibleFrame.height();
            boolean keyboardHeightChanged = lastVisibleFrameHeight != 0 && visibleFrameHeight != lastVisibleFrameHeight;

            if (keyboardHeightChanged) {
                View layoutMain2 = view.findViewById(R.id.layoutMain2);
                if (layoutMain2 != null) {
                    layoutMain2.post(() -> onKeyboardLayoutRequest(layoutMain2));
                }
            }

            lastVisibleFrameHeight = visibleFrameHeight;
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * Closing the picker restores the emoji icon and reopens the keyboard with flag 1,
     * SHOW_IMPLICIT. Opening it hides the keyboard first and shows the picker 100 ms later, so the
     * two do not appear together.
     */
    private void toggleEmojiPicker() {
        if (this.isEmojiPickerVisible) {
            setEmojiPickerVisible(false);
            ((ImageView) audioRecordView.getEmojiView()).setImageResource(R.drawable.emoji_ic);
            audioRecordView.getMessageView().requestFocus();
            InputMethodManager method = (InputMethodManager) continst.getSystemService(Context.INPUT_METHOD_SERVICE);
            method.showSoftInput(audioRecordView.getMessageView(), 1);
        } else {

            Global.hideKeyboard(continst);
            uiHandler.postDelayed(this::showEmojiPickerAfterKeyboard, 100L);
        }
    }

    /**
     * Runs after a delay, so it checks that the record view and host still exist.
     */
    private void showEmojiPickerAfterKeyboard() {
        if (audioRecordView != null && flEmojiPicker != null) {
            setEmojiPickerVisible(true);
            ((ImageView) audioRecordView.getEmojiView()).setImageResource(R.drawable.ic_keyboard);
        }
    }

    /**
     * Visibility, the flag and the bottom padding of the floating actions are always changed
     * together.
     */
    private void setEmojiPickerVisible(boolean visible) {
        if (flEmojiPicker == null) {
            return;
        }

        flEmojiPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
        isEmojiPickerVisible = visible;
        updateFloatingActionsPadding(visible);
    }

    private void hideEmojiPicker() {
        if (isEmojiPickerVisible && audioRecordView != null) {
            setEmojiPickerVisible(false);
            ((ImageView) audioRecordView.getEmojiView()).setImageResource(R.drawable.emoji_ic);
        }
    }

    /**
     * Padding equals the picker height plus its bottom margin. Before the picker is measured its
     * height is 0, so the layout-param height is used, clamped at 0 because MATCH_PARENT and
     * WRAP_CONTENT are negative. A height of 800 with a 16 px margin gives 816.
     */
    private void updateFloatingActionsPadding(boolean showEmojiPadding) {
        if (floatingActionsLayer == null) {
            return;
        }
        int bottomPadding = 0;
        if (showEmojiPadding) {
            int pickerHeight = flEmojiPicker.getHeight();
            if (pickerHeight == 0 && flEmojiPicker.getLayoutParams() != null) {
                pickerHeight = Math.max(flEmojiPicker.getLayoutParams().height, 0);
            }
            bottomPadding = pickerHeight;
            if (flEmojiPicker.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                bottomPadding += ((ViewGroup.MarginLayoutParams) flEmojiPicker.getLayoutParams()).bottomMargin;
            }
        }
        
        floatingActionsLayer.setPadding(
            floatingActionsLayer.getPaddingLeft(),
            floatingActionsLayer.getPaddingTop(),
            floatingActionsLayer.getPaddingRight(),
            bottomPadding
        );
    }

    /**
     * Wires the input bar: the emoji icon toggles the picker, the camera icon starts a pick unless
     * an upload is running, send runs sendMessage, and focusing the box closes the picker.
     */
    private void setListener() {
        audioRecordView.getEmojiView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioRecordView.hideAttachmentOptionView();
                toggleEmojiPicker();
            }
        });

        this.audioRecordView.getCameraView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioRecordView.hideAttachmentOptionView();
                if(!uploadingFile) {
                    showFileChooser();
                }else {
                    Toast.makeText(continst, "در حال آپلود فایل...\u066c منتظر بمانید", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.audioRecordView.getSendView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        audioRecordView.getMessageView().setOnClickListener(this::onEmojiHideClick);
        audioRecordView.getMessageView().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && isEmojiPickerVisible) {
                hideEmojiPicker();
            }
        });
    }

    /**
     * Destroying the presenter drops the in-flight upload. A new presenter is made so later
     * requests still work, and the pending file and its strip are cleared.
     */
    private void cancelUpload() {
        presenter.onDestroy();
        presenter = new TicketSinglePresenter(apiInterface, this, this);
        uploadingFile = false;
        uriFile = null;
        setVisibilitySectionFile(View.GONE);
    }

    /**
     * Stops any preview playback first. Edit mode takes precedence over everything. A pending file
     * is uploaded and its answer is posted later by Upload_File. Otherwise non-empty text is
     * posted directly unless the reserve card still blocks sending.
     */
    private void sendMessage() {
        hideEmojiPicker();

        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        releasePreviewPlayer();
        if (isEditing) {
            submitEditedMessage();
            return;
        }
        String des = audioRecordView.getMessageView().getText().toString();
        if (uriFile != null) {
            if(!uploadingFile){
                if (Global.NetworkConnection(continst)) {
                    uploadProgress.setProgress(0);
                    // typeFileUploaded is "voice" after a recording or "video" after a pick; with
                    // neither set, nothing is uploaded.
                    if (typeFileUploaded != null && typeFileUploaded.length() > 0) {
                        presenter.uploadFile(
                                continst,
                                sharedPreference.get_api_token(),
                                sharedPreference.get_uuid(),
                                uriFile, typeFileUploaded, "message", 0
                        );
                    }
                } else {
                    Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(continst, "در حال آپلود فایل...\u066c منتظر بمانید", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (des.length() == 0) {
                Toast.makeText(continst, "لطفا متن پیام خود را وارد نمایید", Toast.LENGTH_SHORT).show();
            } else {
                file_uuid = "";
                if (Global.NetworkConnection(continst)) {
                    if(cvReserve.getVisibility()!=View.VISIBLE) {
                        presenter.Answer_Message(
                                sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(),
                                ticket_uuid,
                                file_uuid,
                                des,
                                isReplyMode ? repliedMessageUuid : "",
                                userType, 0
                        );
                    }else {
                        showToastApporveSupport();
                    }
                } else {
                    Toast.makeText(continst, R.string.check_net, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showToastApporveSupport() {
        Toast.makeText(continst, "تایید و شروع پشتیبانی الزامیست", Toast.LENGTH_SHORT).show();
    }

    /**
     * Missing permissions are requested one per tap in the order wake lock, read, then write. Once
     * granted, an upload_file_comment event is posted, and the chosen file comes back through
     * onActivityResult with Act_TicketFani.FILE_SELECT_CODE.
     */
    private void showFileChooser() {
        if(!Global.checkNotNeedPermissionStorage()&&!checkPermissionWakeLock()){
            requestPermissionWakeLock();
        }
        else if(!Global.checkNotNeedPermissionStorage()&&!checkPermissionReadEx()) {
            requestPermissionReadEx();
        }else if(!Global.checkNotNeedPermissionStorage()&&!checkPermissionWriteEx()){
            requestPermissionWriteEx();
        }else{
            if (Global.NetworkConnection(continst)) {

                EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.upload_file_comment, ""));

            } else {
                Toast.makeText(continst, "اینترنت خود را چک کنید!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {

        // An update_support_screen event reloads the whole conversation.
        if (object instanceof EventModel) {
            if (((EventModel) object).getType() == EventModel.TYPE_MODEL.update_support_screen) {
                initi_list();
            }
        }

        // Player events are matched to rows by comparing each file path with the stored
        // voice-comment link. info and status_icon refresh only the current player row and return;
        // prepare and stoped fall through to a full list refresh.
        if (object instanceof PlayerEvent) {

            PlayerEvent playerEvent = (PlayerEvent) object;
            Log.i("PlayerEvent", "onMessageEvent: " + ((PlayerEvent) object).getType());

            if(((PlayerEvent) object).getType().equals("player_prepare")){
                for(int k=0;k<listinfo.size();k++){
                    // On prepare every other voice row is reset to play icon, no loading and time
                    // 0, while the matching row shows loading as long as the event says it is
                    // still preparing.
                    if(listinfo.get(k).getFile().getPath()!=null && !listinfo.get(k).getFile().getPath().equals(sharedPreference.getLinkVoiceComment())){
                        listinfo.get(k).getFile().setShowIconPause(false);//set play icon
                        listinfo.get(k).getFile().setLoadingPlayer(false);
                        listinfo.get(k).getFile().setCurrentTime(0);
                    }

                    if(listinfo.get(k).getFile().getPath()!=null && (listinfo.get(k).getFile().getPath().equals(sharedPreference.getLinkVoiceComment()))){

                        if(playerEvent.isPrepareLoading()){
                            //for loading
                            listinfo.get(k).getFile().setLoadingPlayer(true);
                        }else{
                            listinfo.get(k).getFile().setLoadingPlayer(false);
                        }
                    }
                }
            }else if(((PlayerEvent) object).getType().equals("player_info")){
                for(int i=0;i<listinfo.size();i++){
                    if (listinfo.get(i).getFile().getPath()!=null && listinfo.get(i).getFile().getPath().equals(sharedPreference.getLinkVoiceComment())) {
                        // Position and total duration (formatted) are copied onto the playing row,
                        // then only that row is redrawn through setDataToLastPlayer.
                        listinfo.get(i).getFile().setCurrentTime((int) playerEvent.getCurrentTime());
                        listinfo.get(i).getFile().setTime(Adapter_Single_Channel.convertMillisecondsToTimeFormated(playerEvent.getTotalTime()));
                        adapter_ticket_single.setData(listinfo);
                        adapter_ticket_single.setDataToLastPlayer();
                    }
                }
                return;

            }else if(((PlayerEvent) object).getType().equals("player_status_icon")){
                for(int i=0;i<listinfo.size();i++){
                    if(listinfo.get(i).getFile().getPath()!=null) {
                        if (listinfo.get(i).getFile().getPath().equals(sharedPreference.getLinkVoiceComment())) {

                            // "icon_play" shows the play icon; any other value shows pause.
                            if(playerEvent.getIcon().equals("icon_play")){
                                listinfo.get(i).getFile().setShowIconPause(false);//set play icon
                            }else{
                                listinfo.get(i).getFile().setShowIconPause(true);//set pause icon
                            }
                            adapter_ticket_single.setData(listinfo);
                            adapter_ticket_single.setDataToLastPlayer();
                        }
                    }
                }
                return;

            }else if(((PlayerEvent) object).getType().equals("player_stoped")){
                for(int k=0;k<listinfo.size();k++){
                    if(listinfo.get(k).getFile().getPath()!=null &&  listinfo.get(k).getFile().getPath().equals(sharedPreference.getLinkVoiceComment())) {
                        listinfo.get(k).getFile().setShowIconPause(false);//set play icon
                        listinfo.get(k).getFile().setLoadingPlayer(false);
                        listinfo.get(k).getFile().setCurrentTime(0);
                    }
                }
            }else{
                return;
            }


            adapter_ticket_single.setData(listinfo);
            adapter_ticket_single.notifyDataSetChanged();
        }


    }

    private String typeFileUploaded;
    private List<Obj_Answers> listinfo;
    public boolean uploadingFile = false;

    /**
     * True only while the fragment is attached to a live, non-finishing activity and still has its
     * view.
     */
    private boolean isFragmentUiAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed() && getView() != null;
    }

    /**
     * Keeps the screen on and holds a partial wake lock during capture. The lock is not reference
     * counted, so one release frees it, and it times out after thirty minutes. Failures are
     * swallowed so recording goes ahead without the lock.
     */
    private void keepDeviceAwakeWhileRecording() {
        Activity activity = continst;
        if (activity == null) {
            return;
        }

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            if (recordWakeLock == null) {
                PowerManager powerManager = (PowerManager) continst.getSystemService(Context.POWER_SERVICE);
                if (powerManager == null) {
                    return;
                }
                recordWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "dehkade:ticketVoiceRecord");
                recordWakeLock.setReferenceCounted(false);
            }

            if (!recordWakeLock.isHeld()) {
                recordWakeLock.acquire(RECORD_WAKE_LOCK_TIMEOUT);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Undoes keepDeviceAwakeWhileRecording; stopRecord calls it so every stop path lets the device
     * sleep again.
     */
    private void allowDeviceToSleepAgain() {
        if (continst != null) {
            continst.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        try {
            if (recordWakeLock != null && recordWakeLock.isHeld()) {
                recordWakeLock.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases any earlier recorder and creates a new one pointed at voiceStoragePath. stopRecord
     * releases it, and the audio itself is captured by AudioRecord in startRecording.
     */
    private void initializeMediaRecord() {
        if (mediaRecorder != null) mediaRecorder.release();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setOutputFile(voiceStoragePath);
    }

    public View loadingTransparentView;

    /**
     * Captures 48 kHz mono 16-bit PCM and encodes it to MP3 with LAME at the same rate. The output
     * buffer is 7200 + 480000 × 2 × 1.25 = 1,207,200 bytes. The loop ends when stopRecord clears
     * isRecording or nulls audioRecord; remaining frames are then flushed and the file closed.
     */
    private void startRecording() {
        int samplerate = 48000;
        int channelconfiguration = AudioFormat.CHANNEL_IN_MONO;
        int audioencoding = AudioFormat.ENCODING_PCM_16BIT;

        int recorderbufferSize = AudioRecord.getMinBufferSize(samplerate, channelconfiguration, audioencoding);
        if (ContextCompat.checkSelfPermission(continst, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The AudioRecord buffer is twice the platform minimum; each read asks for
        // recorderbufferSize samples.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, samplerate, channelconfiguration, audioencoding, recorderbufferSize * 2);
        int bytesPerSample = 2; // As it is 16bit PCM
        double compressionRatio = 1.25;
        short[] buffer = new short[480000]; // PCM samples are read as shorts
        byte[] mp3buffer = new byte[(int) (7200 + buffer.length * bytesPerSample * compressionRatio)];
        FileOutputStream output;
        try {
            output = new FileOutputStream(new File(voiceStoragePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        LameBuilder builder = new LameBuilder()
                .setInSampleRate(48000)
                .setOutChannels(1)
                .setQuality(500)
                .setVbrQuality(9)
                .setOutSampleRate(48000);
        AndroidLame androidLame = builder.build();

        if (audioRecord != null) {
            try {
                audioRecord.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                androidLame.close();
                try {
                    output.close();
                } catch (IOException ignored) {
                }
                return;
            }
        } else {
            return;
        }

        int bytesRead;

        while (isRecording) {
            // Shares the lock with stopRecord, so the recorder cannot be stopped and released in
            // the middle of a read.
            synchronized (this) {
                if (audioRecord == null) break;
                bytesRead = audioRecord.read(buffer, 0, recorderbufferSize); // buffer is read as shorts
            }
            if (bytesRead > 0) {
                // the 3rd argument of encode is samples per channel; with a single channel it equals the samples read
                int bytesEncoded; // the second and fourth arguments are the same mono buffer
                // With mono input the sample count read is passed straight through; 960 samples
                // read means 960 samples encoded.
                bytesEncoded = androidLame.encode(buffer, buffer, bytesRead, mp3buffer);
                if (bytesEncoded > 0) {
                    try {
                        output.write(mp3buffer, 0, bytesEncoded);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Flushing writes the last MP3 frames still held by the encoder before the file is closed.
        int bytesFlushed = androidLame.flush(mp3buffer);
        try {
            if (bytesFlushed > 0) output.write(mp3buffer, 0, bytesFlushed);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        androidLame.close();
    }

    /**
     * Clears the flag first so the capture loop exits, then, under the loop's lock, stops and
     * releases the AudioRecord. Nulling each field makes repeated calls harmless.
     */
    private void stopRecord() {
        this.isRecording = false;
        this.allowDeviceToSleepAgain();
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
                audioRecord = null;
            }
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 2;

    /**
     * Toggles the preview player and its seek-bar updates; on play the first update runs at once
     * and then every 100 ms.
     */
    private void startPlayStopFile() {
        boolean playing = mediaPlayer.isPlaying();

        if (playing) {
            mediaPlayer.pause();
            durationHandler.removeCallbacks(updateSeekBarTime);
        } else {
            mediaPlayer.start();
            durationHandler.postDelayed(updateSeekBarTime, 0);
        }
        ChangeiconPlayPause(!playing);
    }

    private void ChangeiconPlayPause(boolean isPlaying) {
        if (isPlaying)
            playVoiceIcon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_pause_circle));
        else
            playVoiceIcon.setImageDrawable(AppCompatResources.getDrawable(continst, R.drawable.ic_play_circle));
    }

    /**
     * Percentage uses integer milliseconds: 4500 of 9000 gives 50. The value is capped at 100, and
     * the runnable reschedules itself until releasePreviewPlayer or a pause removes it.
     */
    private Runnable updateSeekBarTime = new Runnable() {
        public void run() {

            if (mediaPlayer != null) {
                timeElapsed = mediaPlayer.getCurrentPosition();
                finalTime = mediaPlayer.getDuration();
            } else {
                timeElapsed = finalTime = 0;
            }
            double percentage = (timeElapsed * 100 / finalTime);
            if (percentage > 100) percentage = 100;
            updateSeekBar((int) percentage);
            durationHandler.postDelayed(this, 100);

        }
    };

    private void updateSeekBar(int percentage) {
        waveSeekBar.setProgress(percentage);
    }

    // accessors of the delete flow (DeleteMessageConfirmListener, DeleteMessageCallback) and the preview completion (PreviewCompletionListener)
    static Dialog_Custom getDialog(Frg_TicketFani f) { return f.Dialog_CustomeInst; }
    /**
     * Package-level accessors that give the delete and completion helpers this fragment's state.
     * getTicketMode returns userType, which this class compares with 1 and 2.
     */
    static int getTicketMode(Frg_TicketFani f) { return f.userType; }
    static TicketSinglePresenter getPresenter(Frg_TicketFani f) { return f.presenter; }
    static ClsSharedPreference getSharedPreference(Frg_TicketFani f) { return f.sharedPreference; }
    static String getTicketUuid(Frg_TicketFani f) { return f.ticket_uuid; }
    static Adapter_Ticket_Single getAdapter(Frg_TicketFani f) { return f.adapter_ticket_single; }
    static Context getFragmentContext(Frg_TicketFani f) { return f.continst; }
    static DbAdapter getDbAdapter(Frg_TicketFani f) { return f.dbAdapter; }
    /**
     * Lets the completion helper reset the stored preview position.
     */
    static void setPlayerPosition(Frg_TicketFani f, int position) { f.timeElapsed = position; }
    /**
     * The handler and runnable are exposed so the completion helper can stop seek-bar updates when
     * playback ends.
     */
    static Handler getHandler(Frg_TicketFani f) { return f.durationHandler; }
    static Runnable getUpdateRunnable(Frg_TicketFani f) { return f.updateSeekBarTime; }

}
