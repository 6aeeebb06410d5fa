/*
 * Receives cloud-messaging pushes, replaces the library's own notification with one the app
 * builds, and reports new device tokens to the app's server. handleIntent lets the superclass
 * handle the intent first. It then cancels active notifications whose tag contains
 * "FCM-Notification", copies the message extras into the instance fields through parseData, and
 * calls notif with the push id. notif reads those fields to pick a tap target for each action type
 * and to attach an image if there is one, then posts the notification under the push id.
 * onNewToken sends a refreshed token through Send_PushToken, but only after an API base URL has
 * been stored. Both paths assign sharedPreference before the code that reads it.
 */
package garvidor.companyapp.training.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single.Act_Support_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Act_TicketFani;
import garvidor.companyapp.training.Base_Partion.Reagent.Act_Reagent_Fragment;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Splash.NotificationChannelHelper;
import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApiClient;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import webinar.single.WebinarSingleActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds this service itself. handleIntent sets it before notif runs, and notif uses it for
     * resources and as the context of the intents it builds.
     */
    public MyFirebaseMessagingService appContext;

    public RetrofitApiInterface retrofitApi;
    private ClsSharedPreference sharedPreference;

    //Notification components
    public String notificationTitle;
    /**
     * These fields hold the message being shown. parseData empties them first, so a key missing
     * from a new message is not taken from an earlier one.
     */
    public String notificationBody;
    public String imageUrl;
    public String actionType;
    /**
     * Starts as "" rather than null, so the contains checks in notif work when a message has no
     * "link" key.
     */
    public String pushLink = "";
    private DbAdapter dbAdapter;
    /**
     * Used as both the notification id and the PendingIntent request code. It is 0 when the
     * message carries no "id_push".
     */
    public int pushId;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.i("TAG", "onMessageReceived: ");
        // Only logs and records the context. The notification itself is built in handleIntent.
        appContext = this;
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);

        sharedPreference = new ClsSharedPreference(this);
        // The new FCM token s goes in the third argument position. The stored API token, uuid,
        // device id and MAC address fill the others, with 0 as the last argument. getApiUrl is
        // compared through equals, so it must not return null.
        if (!sharedPreference.getApiUrl().equals("")) {
            Send_PushToken(sharedPreference.get_api_token(),sharedPreference.get_uuid(), s, Global.getDeviceId2(this), Global.getMacAddr(), 0);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        Log.d("FCM", "handleIntent");
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Log.d("FCM", "Key: " + key + " Value: " + value);
            }
        }
        // The superclass handles the intent before the cleanup below. That way any notification it
        // posted with an "FCM-Notification" tag is cancelled, and only the one from notif is left.
        super.handleIntent(intent);

        removeFirebaseOrigianlNotificaitons();
        // With no extras there is nothing to parse or show.
        if (bundle == null) return;
        parseData(bundle);

        appContext = this;

        sharedPreference = new ClsSharedPreference(this);
        // sharedPreference must exist before notif, because the login-gated action types read it.
        dbAdapter = new DbAdapter(appContext);

        try {
            // Any exception thrown while building or posting the notification is printed, and
            // handleIntent returns normally.
            notif(pushId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseData(Bundle bundle) {
        notificationTitle = notificationBody = imageUrl = actionType = null; pushLink = ""; pushId = 0;
        if (bundle.containsKey("gcm.notification.title")) {
            notificationTitle = (String) bundle.get("gcm.notification.title");
        }

        if (bundle.containsKey("gcm.notification.body")) {
            notificationBody = (String) bundle.get("gcm.notification.body");
        }

        if (bundle.containsKey("image")) {
            imageUrl = (String) bundle.get("image");
        }

        if (bundle.containsKey("action_type")) {
            actionType = (String) bundle.get("action_type");
        }

        if (bundle.containsKey("link")) {
            pushLink = (String) bundle.get("link");
        }

        if (bundle.containsKey("id_push")) {
            // "id_push" arrives as a string, for example "42" gives 42. Integer.parseInt throws
            // NumberFormatException on non-numeric text, and parseData runs outside the try in
            // handleIntent.
            pushId = Integer.parseInt((String) bundle.get("id_push"));
        }
    }

    /**
     * Makes a blocking HTTP request on the calling thread and decodes the response body into a
     * Bitmap. It returns null on any IOException, and also when BitmapFactory cannot decode the
     * data. The connection is disconnected in finally on every path.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            java.net.URL url = new java.net.URL(src);
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Checks this app's active notifications one by one. Untagged ones are skipped. A tagged
     * notification must be cancelled with both its tag and its id, which is why the pair is passed
     * to cancel.
     */
    private void removeFirebaseOrigianlNotificaitons() {
        String FCMTag = "FCM-Notification";

        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nMgr == null) return;

        StatusBarNotification[] statusBarNotifications = nMgr.getActiveNotifications();
        if (statusBarNotifications == null) return;

        for (StatusBarNotification statusBarNon : statusBarNotifications) {
            Log.d("FCM StatusBarNon", "tag/id: " + statusBarNon.getTag() + " / " + statusBarNon.getId());

            String tag = statusBarNon.getTag();
            int id = statusBarNon.getId();

            if (tag == null) continue;

            if (tag.contains(FCMTag)) {
                nMgr.cancel(tag, id);
            }
        }
    }

    public void notif(int idpush) {

        // A fixed prefix joined to the app_name string resource, so every push goes to the same
        // channel id.
        String NOTIFICATION_CHANNEL_ID = "اعلان " + appContext.getResources().getString(R.string.app_name);
        // The two builders differ only in the image. When imageUrl is set, getBitmapFromURL runs
        // twice, once for the large icon and once for the big-picture style. Html.fromHtml renders
        // markup in the title and body as styled text.
        NotificationCompat.Builder notificationBuilder =imageUrl==null? new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Html.fromHtml(notificationTitle))
                .setContentText(Html.fromHtml(notificationBody))
                .setChannelId(NOTIFICATION_CHANNEL_ID): new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Html.fromHtml(notificationTitle))
                .setContentText(Html.fromHtml(notificationBody))
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setLargeIcon(getBitmapFromURL(imageUrl))
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(getBitmapFromURL(imageUrl)));

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

        notificationBuilder.setAutoCancel(true);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(soundUri);

        // The first value is the delay before vibrating, and the rest alternate on and off. This
        // gives a 1000 ms wait, then 1000 ms on, 1000 ms off, 1000 ms on and 1000 ms off.
        long[] pattern  = {1000,1000,1000, 1000,1000};
        notificationBuilder.setVibrate(pattern);

        PendingIntent pendingIntent;

        Intent intentOpen = null;

            // String.valueOf turns a null actionType into "null", so the switch does not throw.
            // That value matches no case and falls to default, which opens Splash. Most cases put
            // pushLink into an extra whose key depends on the target: product_uuid, question_uuid,
            // ticket_uuid, uuid, message_uuid or messageTitle_uuid.
            switch (String.valueOf(actionType)) {
                case "product_support_list":
                    intentOpen = new Intent(appContext, Act_Support.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "product_support_single":
                    intentOpen = new Intent(appContext, Act_Support_Single.class);
                    intentOpen.putExtra("question_uuid", pushLink);
                    break;
                case "ticket_single":
                    // For login-gated types, a logged-out user is sent to Splash with no link
                    // extra.
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_TicketFani.class);
                        intentOpen.putExtra("product_uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "blogSingle":
                    intentOpen = new Intent(appContext, Act_BlogSingle.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;

                // This opens the same activity as ticket_single, but adds user_type 2 and puts the
                // link under "ticket_uuid" instead of "product_uuid".
                case "supporter_single":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_TicketFani.class);
                        intentOpen.putExtra("user_type", 2);
                        intentOpen.putExtra("ticket_uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "supporter_list":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_Supporter.class);
                        intentOpen.putExtra("product_uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "course":
                    intentOpen = new Intent(appContext, Act_Course_Single_New.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "category":
                    intentOpen = new Intent(appContext, Act_Category_Single.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "shopproduct":
                    intentOpen = new Intent(appContext, Act_ShopProductSingle.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "commentshopproduct":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_CommentProduct.class);
                        intentOpen.putExtra("product_uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "openapp":
                    intentOpen = new Intent(appContext, Splash.class);
                    break;
                case "comment":
                    intentOpen = new Intent(appContext, Act_Training_Single.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;

                // These three types are routed through Act_Getpush with the "sampleacademy"
                // marker, so its onCreate check passes and it carries out the navigation.
                case "dictionary":
                case "quizSingle":
                case "quizList":
                    intentOpen = new Intent(appContext, Act_Getpush.class);
                    intentOpen.putExtra("action_type", actionType);
                    intentOpen.putExtra("link", pushLink);
                    intentOpen.putExtra("app_name", "sampleacademy");
                    break;
                case "training":
                    intentOpen = new Intent(appContext, Act_Training_Single.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "webinarSingle":
                    intentOpen = new Intent(appContext, WebinarSingleActivity.class);
                    intentOpen.putExtra("product_uuid", pushLink);
                    break;
                case "channelSingle":
                    intentOpen = new Intent(appContext, Act_ChannelSingle.class);
                    intentOpen.putExtra("uuid", pushLink);
                    break;
                case "reagent":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_Reagent_Fragment.class);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "singlechannel":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_ChannelSingle.class);
                        intentOpen.putExtra("uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "forum":
                    intentOpen = new Intent(appContext, Act_ForumSingle.class);
                    intentOpen.putExtra("message_uuid", pushLink);
                    break;
                case "discuss":
                    intentOpen = new Intent(appContext, Act_DiscussSingle.class);
                    intentOpen.putExtra("message_uuid", pushLink);
                    break;
                case "commentchannelpost":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_ChannelComment.class);
                        intentOpen.putExtra("messageTitle_uuid", pushLink);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "message":
                    if (sharedPreference.isLoggedIn()) {
                        intentOpen = new Intent(appContext, Act_Message.class);
                    } else {
                        intentOpen = new Intent(appContext, Splash.class);
                    }
                    break;
                case "telegram":
                    String url = pushLink;
                    if (!pushLink.contains("http://") && !pushLink.contains("https://")) {
                        url = "http://telegram.me/" + pushLink;
                    }

                    Intent iTelegram = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    pendingIntent = PendingIntent.getActivity(this, idpush, iTelegram, Global.getFlag());
                    notificationBuilder.setContentIntent(pendingIntent);
                    break;
                case "instagram":
                    Intent iGram = null;
                    Uri uri = Uri.parse("http://instagram.com/_u/" + pushLink);
                    iGram = new Intent(Intent.ACTION_VIEW, uri);
                    iGram.setPackage("com.instagram.android");
                    try
                    {
                        // Nothing is started at this point, so resolveActivity checks in advance
                        // whether the package can handle the URL. If it cannot, the thrown
                        // ActivityNotFoundException leads to a plain web URL in intentOpen, which
                        // is attached below.
                        if (iGram.resolveActivity(getPackageManager()) == null) throw new ActivityNotFoundException();
                        pendingIntent = PendingIntent.getActivity(this, idpush, iGram, Global.getFlag());
                        notificationBuilder.setContentIntent(pendingIntent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        intentOpen = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + pushLink));
                    }
                    break;
                case "linksite":
                    String url2 = pushLink;
                    // This uses the same scheme rule as in Act_Getpush. A string that fails URL
                    // parsing is only logged, and it is still used as the intent's URI.
                    if (!pushLink.contains("http://") && !pushLink.contains("https://")) {
                        url2 = "http://" + pushLink;
                    }
                    URL RESTUrl=null;
                    try
                    {
                        RESTUrl = new URL(url2);
                    }
                    catch(MalformedURLException e)
                    {
                        Log.v("myApp", "bad url entered");
                    }
                    intentOpen = new Intent(Intent.ACTION_VIEW, Uri.parse(RESTUrl == null ? url2 : RESTUrl.toString()));
                    break;
                case "close":
                    intentOpen = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                    break;
                default:
                    intentOpen = new Intent(appContext, Splash.class);
                    break;
            }


        // telegram and instagram already set their content intent above
        if (intentOpen != null) {
            // Every case except telegram and a resolvable instagram sets intentOpen and gets its
            // content intent here. The push id is the request code, and Global.getFlag supplies
            // the flags.
            pendingIntent = PendingIntent.getActivity(this, idpush, intentOpen, Global.getFlag());
            notificationBuilder.setContentIntent(pendingIntent);
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O. The helper receives the shared channel
        // id and passes the notification title as its name argument. The channel is registered
        // again on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = NotificationChannelHelper.createNamedChannel(NOTIFICATION_CHANNEL_ID,notificationTitle);
            notificationManager.createNotificationChannel(mChannel);
        }


        // A later push posted with the same id and no tag replaces this notification instead of
        // adding a second one.
        notificationManager.notify(idpush, notificationBuilder.build());//Display notification with id
    }

    /**
     * Builds the API interface against the stored base URL and passes the six arguments plus the
     * constant 33. sharedPreference must already be assigned. enqueue runs the call
     * asynchronously, and both callbacks are empty, so the response and any failure are discarded.
     */
    public void Send_PushToken(final String token, final String device_token,final String device_type, final String device_id, final String device_machine, int device_os) {
        Log.i("Send_PushToken: ", device_type);
        Call<ResponseBody> call = ApiClient.getClient(sharedPreference.getApiUrl()).create(RetrofitApiInterface.class).Send_PushTokenService(token,device_token, device_type, device_id, device_machine, device_os, 33);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
