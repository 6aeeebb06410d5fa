package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import standin.api.ApiStandIn;

/**
 * The README's start command: starts the API stand-in, launches the manifest's launcher activity
 * under Robolectric inside the manifest's Application class, prints each screen it reaches with the
 * texts it shows, then takes commands from the console: tap TEXT (or tap ID, for an icon), type ID TEXT
 * (or stars on a rating bar), pick PATH (in a file chooser), push NAME=VALUE ..., back, quit.
 */
public class StartApp {
    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** On a phone (360 x 800 dp) set to Persian in Iran, the app's audience. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "fa-rIR-w360dp-h800dp")
    public static class Run {
        private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        /** The file chooser a screen opened, with that screen, until pick answers it. */
        private Intent chooser;
        private Activity chooserOf;

        @Test
        public void run() throws Exception {
            ApiStandIn api = ApiStandIn.start(Integer.getInteger("standin.port", 0));
            System.setProperty("garvidor.config.url", api.url());
            System.setProperty("garvidor.api.url", api.url());
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            open(launcher);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            while (true) {
                settle();
                print();
                System.out.print("> ");
                String line = in.readLine();
                if (line == null || line.trim().equals("quit")) break;
                String[] cmd = line.trim().split(" ", 3);
                Activity top = top();
                if (cmd[0].equals("back")) {
                    top.onBackPressed();
                } else if (cmd[0].equals("tap") && cmd.length > 1) {
                    String text = line.trim().substring(4);
                    View v = find(root(), x -> x instanceof TextView && ((TextView) x).getText().toString().trim().equals(text));
                    // an icon shows no text: then the view with that id
                    int id = id(top, text);
                    if (v == null) v = find(root(), x -> x.getId() == id);
                    if (v == null) System.out.println("no such text or id");
                    else while (v != null && !v.performClick() && v.getParent() instanceof View) v = (View) v.getParent();
                } else if (cmd[0].equals("type") && cmd.length > 2) {
                    int id = id(top, cmd[1]);
                    View v = find(root(), x -> x.getId() == id);
                    if (v instanceof EditText) ((EditText) v).setText(cmd[2]);
                    else if (v instanceof RatingBar) ((RatingBar) v).setRating(Float.parseFloat(cmd[2]));
                    else System.out.println("no such field");
                } else if (cmd[0].equals("pick") && cmd.length > 1 && chooser != null) {
                    // the user picks that file in the chooser the screen opened
                    shadowOf(chooserOf).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(line.trim().substring(5)))));
                    chooser = null;
                } else if (cmd[0].equals("push")) {
                    push(line.trim().substring(4).trim().split(" "));
                }
            }
            api.stop();
        }

        /** Hands the app an FCM message (NAME=VALUE pairs), as FCM would, and taps the notification it shows. */
        private static void push(String[] pairs) throws Exception {
            Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
            for (String pair : pairs) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) fcm.putExtra(field[0], field[1]);
            }
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
            Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(fcm);
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                System.out.println("   notification: " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT));
                n.contentIntent.send();
            }
        }

        private void open(Intent intent) throws Exception {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // the screen below goes to the background, as on a device
            if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            Activity activity = screen.get();
            View video = activity.findViewById(R.id.video_player);
            if (video instanceof VideoView && shadowOf((VideoView) video).getOnCompletionListener() != null) {
                // The intro video ends, as the platform's player would report it.
                shadowOf((VideoView) video).getOnCompletionListener().onCompletion(null);
            }
        }

        /** Lets answers arrive and started screens open, until nothing changes for a while. */
        private void settle() throws Exception {
            for (int quiet = 0; quiet < 10; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                // Draws a frame, as the platform would: slides such as the drawer's move on while drawn.
                View shown = root();
                if (shown.getWidth() > 0 && shown.getHeight() > 0)
                    shown.draw(new Canvas(Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888)));
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Activity shownBefore = screens.isEmpty() ? null : top();
                screens.removeIf(c -> c.get().isFinishing());
                // the screen a finished one uncovers comes back to the foreground
                if (!screens.isEmpty() && top() != shownBefore) screens.get(screens.size() - 1).restart().resume();
                if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser = next;
                    chooserOf = top();
                    System.out.println("   a file chooser is open: pick PATH");
                }
                if (next != null && next.getComponent() != null) {
                    open(next);
                    quiet = 0;
                } else {
                    quiet++;
                }
            }
        }

        private Activity top() {
            return screens.get(screens.size() - 1).get();
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
            return top().getWindow().getDecorView();
        }

        private void print() {
            Activity top = top();
            System.out.println("== " + top.getClass().getSimpleName() + " (" + top.getTitle() + ")");
            List<String> texts = new ArrayList<>();
            texts(root(), texts);
            System.out.println("   " + String.join(" | ", texts));
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
        }

        private static void texts(View v, List<String> out) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof EditText) {
                String name = "";
                try {
                    name = v.getResources().getResourceEntryName(v.getId());
                } catch (Resources.NotFoundException noId) {
                    // a field with no id of the app's is shown without a name
                }
                out.add("[" + name + ": " + ((EditText) v).getText() + "]");
            } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString().trim());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
            }
        }

        /** The id that name stands for in the app's resources, or -1 (no view has it) when none. */
        private static int id(Activity top, String name) {
            int id = top.getResources().getIdentifier(name, "id", top.getPackageName());
            return id == 0 ? -1 : id;
        }

        private static View find(View v, Predicate<View> wanted) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (wanted.test(v)) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = find(((ViewGroup) v).getChildAt(i), wanted);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
