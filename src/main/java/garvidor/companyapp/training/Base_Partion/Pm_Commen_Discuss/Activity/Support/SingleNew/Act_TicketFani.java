/*
 * Hosts a single ticket fragment in a window whose background is one of two chat images, chosen by
 * the dark-theme preference and drawn with center-crop scaling. When an upload_file_comment event
 * arrives on the event bus, the activity opens a system file picker limited to images and videos.
 * It hands every activity result to the fragment, so the picked file reaches the fragment through
 * its onActivityResult. Back presses are offered to the fragment first.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_TicketFani extends BaseActivity {
    /**
     * Tag used to find the same fragment again after the activity is recreated.
     */
    private static final String TAG_TICKET_FANI = "frg_ticket_fani";
    public static int FILE_SELECT_CODE = 3123;
    public static final int TICKET_DATA=32123;
    private FragmentManager fragmentManager;
    private Frg_TicketFani frg_ticketFani;
    /**
     * This activity, kept as a Context for decoding the background images and showing toasts.
     */
    private Context continst;
    private ClsSharedPreference sharedPreference;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Routes view inflation for every view in this activity through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        continst=this;
        sharedPreference=new ClsSharedPreference(this);
        // Runs after continst and sharedPreference are assigned, since it reads both.
        setChatBackground();
        getIntent().getStringExtra("product_uuid");

        fragmentManager=getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the earlier fragment under
        // this tag, so reusing it avoids stacking a second copy over the first.
        Fragment ticketFragment = fragmentManager.findFragmentByTag(TAG_TICKET_FANI);
        if (ticketFragment instanceof Frg_TicketFani) {
            frg_ticketFani = (Frg_TicketFani) ticketFragment;
        } else {
            frg_ticketFani = new Frg_TicketFani();
            fragmentManager.beginTransaction()
                    .replace(R.id.framlayout, frg_ticketFani, TAG_TICKET_FANI)
                    .commit();
        }
    }

    /**
     * Decodes the full background bitmap once here, and the drawable keeps it for as long as the
     * window uses it.
     */
    private void setChatBackground() {
        if (sharedPreference.getThemeDark()) {
            getWindow().setBackgroundDrawable(new CenterCropDrawable(continst, R.drawable.bg_chat_dark));
        } else {
            getWindow().setBackgroundDrawable(new CenterCropDrawable(continst, R.drawable.bg_chat));
        }
    }

    // Draws a bitmap scaled to fill its bounds, centered and cropped.
    public static class CenterCropDrawable extends Drawable {
        /**
         * Null when decoding fails, in which case draw paints nothing.
         */
        private final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        private final Matrix matrix = new Matrix();

        public CenterCropDrawable(Context context, int drawableRes) {
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        }

        @Override
        public void draw(Canvas canvas) {
            if (bitmap == null || getBounds().isEmpty()) {
                return;
            }
            // The larger of the two ratios makes the image cover both dimensions and crops the
            // other. For 1080x1920 bounds and a 500x500 bitmap, scale is max(2.16, 3.84) = 3.84,
            // which gives a 1920x1920 image.
            float scale = Math.max(
                    (float) getBounds().width() / bitmap.getWidth(),
                    (float) getBounds().height() / bitmap.getHeight()
            );
            // Centers the scaled image. In that example dx = (1080 - 1920) / 2 = -420, so 420
            // pixels are cut from each side, and dy = 0.
            float dx = getBounds().left + (getBounds().width() - bitmap.getWidth() * scale) / 2f;
            float dy = getBounds().top + (getBounds().height() - bitmap.getHeight() * scale) / 2f;
            matrix.reset();
            matrix.setScale(scale, scale);
            // postTranslate applies after the scale, so the offset is in screen pixels, rounded to
            // whole pixels.
            matrix.postTranslate(Math.round(dx), Math.round(dy));
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Tells the window that the background covers everything beneath it.
            return PixelFormat.OPAQUE;
        }
    }

    @Override
    public final void onDestroy() {
        Global.playerProviderRemove();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs when the fragment is missing, not attached, or returns
        // true. A false return means the fragment handled the press. isAdded is checked before
        // calling into the fragment.
        if (frg_ticketFani == null || !frg_ticketFani.isAdded() || frg_ticketFani.onBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object evEvent) {
        if (evEvent instanceof EventModel){
            // Other event types are ignored here.
            if (((EventModel) evEvent).getType().equals(EventModel.TYPE_MODEL.upload_file_comment)){
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                try {
                    // The result comes back through onActivityResult with FILE_SELECT_CODE.
                    startActivityForResult(Intent.createChooser(intent, "فایلی را انتخاب کنید"), FILE_SELECT_CODE);
                } catch (ActivityNotFoundException ex) {
                    // Thrown when no installed app can handle the content request; a short toast
                    // is shown instead of the picker.
                    Toast.makeText(continst, "لطفا یک نرم افزار گالری نصب کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by the activity deliver their results only to the activity, so
        // forwarding is how the fragment sees the picked file. Every request code is passed on.
        if (frg_ticketFani != null) {
            frg_ticketFani.onActivityResult(requestCode, resultCode, data);
        }
    }
}
