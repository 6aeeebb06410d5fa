/*
 * Checks the downloads screens, from the training list to the course list to the file tabs,
 * against rows the test writes straight into the app's database through DbAdapter and files it
 * writes into the provider's local folders. The main test follows one training through each screen
 * by clicking rows and opening each started intent in turn. Along the way it checks that another
 * user's rows stay out, opens one file of each type from its tab and backs out of all three
 * screens. The guest test checks that the first two screens send a user who is not logged in to
 * Act_Login and finish.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProviderFindFile;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** My downloads: trainings, their courses and their files, from the app's own database. */
public class OfflineJobsTest extends StandInTest {

    /**
     * A downloaded file of a training's course: the row and the local copy, where a download puts
     * them (no app code records training files, so the test writes the row).
     */
    private static void downloaded(String user, String training, String course, int type, String path) throws IOException {
        // The row stores Global.namefileEncrtput(path) as the file's name, and the local copy
        // below is written under that same name, so the screens can match the row to the copy.
        DbAdapter db = new DbAdapter(app());
        db.open();
        db.INSERT_File(user, training, "دوره " + training, "trainings/1.jpg", course, "جلسه " + course, "courses/1.jpg",
                type, Global.namefileEncrtput(path), path, path, "10", "");
        db.close();
        ProviderFindFile p = Global.getProviderFindFile(app());
        // The type picks the folder by index: 0 image, 1 video, 2 voice, 3 pdf. Any other value
        // throws ArrayIndexOutOfBoundsException.
        File dir = new File(new String[]{p.getLocalDirFileImage(), p.getLocalDirFileVideo(), p.getLocalDirFileVoice(), p.getLocalDirFilePdf()}[type]);
        // The folders may not exist yet in a fresh run; the result of mkdirs is not checked.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, Global.namefileEncrtput(path)))) {
            out.write(new byte[]{1, 2, 3});
        }
    }

    /**
     * A RecyclerView only has view holders after measure and layout, so the list is laid out at a
     * fixed 1080 by 4000 first. A position that does not fit in that height has no holder, and the
     * lookup then throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Selecting the page and idling lets the pager build the page. The fragment is then taken from
     * the adapter's getItem at the same position, and its rvList is returned.
     */
    private static RecyclerView tab(Act_Offline_File files, int position) {
        files.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((Item_ViewPager_File) files.viewPager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.rvList);
    }

    @Test
    public void downloadsListTrainingsThenCoursesThenFilesByTypeAndOpenThem() throws IOException {
        login("9125000001");
        String me = pref.get_uuid();
        downloaded(me, "tr-1", "co-1", 0, "files/a.jpg");
        downloaded(me, "tr-1", "co-1", 3, "files/b.pdf");
        downloaded(me, "tr-1", "co-1", 2, "files/c.mp3");
        downloaded(me, "tr-1", "co-1", 1, "files/d.mp4");
        downloaded(me, "tr-1", "co-2", 0, "files/e.jpg");
        // Another user's row: the list below must show only the one training of the logged-in
        // user.
        downloaded("someone-else", "tr-3", "co-8", 0, "files/f.jpg");

        Act_Offline_Train trains = open(new Intent(app(), Act_Offline_Train.class));
        assertEquals(1, trains.recyclerView.getAdapter().getItemCount());
        View train = row(trains.recyclerView, 0);
        // tr-1 has two courses, co-1 and co-2, so its count reads 2.
        assertEquals("تعداد فصل دانلود شده : 2", text(train, R.id.tv_count));
        train.findViewById(R.id.rl_Item).performClick();
        Intent next = nextStarted();
        assertEquals("tr-1", next.getStringExtra("uuid_training"));

        Act_Offline_Course courses = open(next);
        assertEquals(2, courses.recyclerView.getAdapter().getItemCount());
        // The course title fills in after the list, so the test waits for it before reading the
        // slider.
        waitFor(() -> text(courses.getWindow().getDecorView(), R.id.tv_title_course).equals("آموزش کیک اسفنجی"));
        assertEquals(View.VISIBLE, courses.sliderLayout.getVisibility());
        // Row 1 is co-1 with its four files; the click below carries co-1, which puts co-2 at row
        // 0.
        View course = row(courses.recyclerView, 1);
        assertEquals("تعداد فایل دانلود شده : 4 فایل", text(course, R.id.tv_count));
        course.findViewById(R.id.rl_Item).performClick();
        next = nextStarted();
        assertEquals("co-1", next.getStringExtra("uuid_course"));

        Act_Offline_File files = open(next);
        // There are five tabs, and the screen opens on tab 4, which lists all four files of co-1.
        // Tabs 1 to 3 each hold one file.
        assertEquals(5, files.tabLayout.getTabCount());
        assertEquals(4, files.viewPager.getCurrentItem());
        assertEquals(4, tab(files, 4).getAdapter().getItemCount());
        for (int i = 1; i <= 3; i++) assertEquals(1, tab(files, i).getAdapter().getItemCount());
        // Tab 3 holds the video, tab 1 the pdf and tab 0 the image, as the intents they start
        // show.
        row(tab(files, 3), 0).performClick();
        next = nextStarted();
        assertEquals(Act_VideoPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("offline", next.getStringExtra("type"));
        row(tab(files, 1), 0).performClick();
        // The pdf goes to an outside viewer through ACTION_VIEW with the pdf MIME type, so the
        // intent is read straight from the shadow application.
        next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("application/pdf", next.getType());
        row(tab(files, 0), 0).performClick();
        next = nextStarted();
        assertEquals(Act_ShowPic_adpter.class.getName(), next.getComponent().getClassName());
        // The image path handed on ends with the encoded name that downloaded() wrote.
        assertTrue(next.getStringArrayListExtra("img_url").get(0).endsWith(Global.namefileEncrtput("files/a.jpg")));

        // Back is pressed in the reverse order of opening, and each screen's iv_back finishes that
        // screen.
        for (Activity screen : new Activity[]{files, courses, trains}) {
            screen.findViewById(R.id.iv_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // No login is set up, so opening the training list starts Act_Login and the list finishes.
        Act_Offline_Train trains = open(new Intent(app(), Act_Offline_Train.class));
        assertEquals(Act_Login.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(trains.isFinishing());
        // It finishes in onCreate, so the platform runs no further step of it.
        Act_Offline_Course course = Robolectric.buildActivity(Act_Offline_Course.class,
                new Intent(app(), Act_Offline_Course.class).putExtra("uuid_training", "tr-1")).create().get();
        assertEquals(Act_Login.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(course.isFinishing());
    }
}
