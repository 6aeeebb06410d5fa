/*
 * Checks DbAdapter's inserts, per-user selects and deletes on a database created in the
 * Robolectric application's context. The helper file() adds one row per call under user u1 and
 * training t1, varying only course, type and path, so each count follows from which rows match.
 */
package garvidor.companyapp.training.Data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

    private void file(DbAdapter db, String course, int type, String path) {
        db.INSERT_File("u1", "t1", "training", "t.png", course, "course", "c.png", type, path, path, path, "10", "00:00:01");
    }

    @Test
    public void createsTablesAndDeletesByTypeAndByTable() {
        DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication());
        db.createDatabase();
        db.open();
        file(db, "c1", 0, "a.jpg");
        file(db, "c1", 1, "b.mp4");
        file(db, "c2", 3, "c.pdf");
        Obj_Story story = new Obj_Story();
        story.setUuid("s1");
        db.INSERT_Story(story);
        // Three file rows in two courses still make one training for u1, and none for u2.
        assertEquals(1, db.SELECT_LISTTrain("u1").size());
        assertEquals(2, db.SELECT_LISTCourse("t1", "u1").size());
        assertEquals(0, db.SELECT_LISTTrain("u2").size());

        // The type is passed as a string; removing type 1 leaves c1 with its type 0 row and c2
        // untouched.
        db.DELETE_BYTYPE_DOWNLOAD("1");
        assertEquals(1, db.SELECT_LISTFile("c1", "u1").size());
        assertEquals(1, db.SELECT_LISTFile_Type("c2", 3, "u1").size());

        // Clearing files leaves the story table alone.
        db.DELETE_ALL_DATA_TABLE("files");
        assertEquals(0, db.SELECT_LISTTrain("u1").size());
        assertEquals(1, db.SELECT_List_Story().size());
        db.DELETE_ALL_DATA_TABLE("story");
        assertEquals(0, db.SELECT_List_Story().size());
        db.close();
    }
}
