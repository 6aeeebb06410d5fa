/*
 * Keeps the app's offline records in one SQLite file through a private SQLiteOpenHelper. open()
 * fetches the writable database into db, each query or change runs on that handle, and close()
 * shuts the helper and the database with it. Downloads are written one row at a time by
 * INSERT_File and read back in three levels: trainings, then a training's courses, then a course's
 * files. Basket and story rows are keyed by text and written with replace-on-conflict, so writing
 * an existing key swaps the whole row.
 */
package garvidor.companyapp.training.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;

/**
 * The local database: downloaded files (grouped training, course, file, per user), favourite and
 * viewed files, stories with their watched flag, channels and the shop basket. Every operation
 * runs between open() and close().
 */
public class DbAdapter {
    /**
     * The file name inside the app's database folder, so every DbAdapter on the device opens the
     * same file.
     */
    private static final String DB_NAME = "training.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, and onUpgrade as
     * written changes no table.
     */
    private static final int DB_VERSION = 1;
    private final Helper helper;
    /**
     * Set only by open(); it is null before then, so any query or change run before open() throws
     * a NullPointerException.
     */
    private SQLiteDatabase db;

    public DbAdapter(Context context) {
        // The application context keeps the helper from holding on to the short-lived Activity or
        // Service that was passed in.
        helper = new Helper(context.getApplicationContext());
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        /**
         * Runs only when the database file does not exist yet, inside the first
         * getWritableDatabase call.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // files has no unique key; INSERT_File keeps one row per user and path by deleting the
            // old row before it inserts.
            db.execSQL("CREATE TABLE files (id INTEGER PRIMARY KEY AUTOINCREMENT, user_uuid TEXT, training_uuid TEXT,"
                    + " training_title TEXT, training_image TEXT, course_uuid TEXT, course_title TEXT, course_image TEXT,"
                    + " type INTEGER, name TEXT, path TEXT, title TEXT, size TEXT, time TEXT)");
            db.execSQL("CREATE TABLE fav_file (id INTEGER PRIMARY KEY AUTOINCREMENT, user_uuid TEXT, uuid TEXT, type INTEGER, path TEXT)");
            db.execSQL("CREATE TABLE view_file (id INTEGER PRIMARY KEY AUTOINCREMENT, user_uuid TEXT, uuid TEXT)");
            // story and channel use the uuid itself as the primary key, so a second insert of the
            // same uuid conflicts instead of adding a row.
            db.execSQL("CREATE TABLE story (uuid TEXT PRIMARY KEY, img_path TEXT, is_watch INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE channel (uuid TEXT PRIMARY KEY, last_update_message TEXT)");
            // item_uuid is the key, while uuid may repeat across rows, which is what lets
            // DELETE_BYPRODUCT_UUID_BASCKETLIST remove several rows of one product.
            db.execSQL("CREATE TABLE basket (item_uuid TEXT PRIMARY KEY, uuid TEXT, title TEXT, description TEXT,"
                    + " price TEXT, image_path TEXT, attributes TEXT, count INTEGER, status INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Makes sure the database and its tables exist.
     */
    public void createDatabase() {
        // The first call creates the file and runs onCreate; later calls only open it.
        helper.getWritableDatabase();
        // db is not assigned here, so open() is still needed before any query.
        helper.close();
    }

    public DbAdapter open() {
        // Returns this so the open and the first call can be chained on one line.
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        // db keeps pointing at the closed database, so calls after this throw
        // IllegalStateException until open() runs again.
        helper.close();
    }

    //region files
    public void DELETE_ALL_DATA_TABLE(String table) {
        // The name goes into the SQL as it is, so it must be one of the six tables onCreate makes;
        // all rows go, for every user.
        db.delete(table, null, null);
    }

    /**
     * type: "0" image, "1" video, "2" voice, "3" pdf.
     */
    public void DELETE_BYTYPE_DOWNLOAD(String type) {
        // The text is compared with an INTEGER column, and SQLite's integer affinity turns "1"
        // into 1, so the match works. Rows of every user are removed.
        db.delete("files", "type=?", new String[]{type});
    }

    public void DELETE_BYTYPE_Fav(String type) {
        // Matches in the same way as DELETE_BYTYPE_DOWNLOAD, on the favourites of every user.
        db.delete("fav_file", "type=?", new String[]{type});
    }

    /**
     * Removes the download row of the file at that server path.
     */
    public void DELETE_BYID_File(String path) {
        // Matches on path alone, so the row goes for every user who downloaded that path.
        db.delete("files", "path=?", new String[]{path});
    }

    /**
     * Records one downloaded file under its training and course for the user.
     */
    public long INSERT_File(String userUuid, String trainingUuid, String trainingTitle, String trainingImage,
                            String courseUuid, String courseTitle, String courseImage, int type, String name,
                            String path, String title, String size, String time) {
        // Deleting first keeps one row per user and path and gives the new row the highest id.
        // That highest id moves its training and course to the top of the grouped lists.
        db.delete("files", "user_uuid=? AND path=?", new String[]{userUuid, path});
        ContentValues v = new ContentValues();
        v.put("user_uuid", userUuid);
        v.put("training_uuid", trainingUuid);
        v.put("training_title", trainingTitle);
        v.put("training_image", trainingImage);
        v.put("course_uuid", courseUuid);
        v.put("course_title", courseTitle);
        v.put("course_image", courseImage);
        v.put("type", type);
        v.put("name", name);
        v.put("path", path);
        v.put("title", title);
        v.put("size", size);
        v.put("time", time);
        // Returns the new row id, or -1 when the insert fails.
        return db.insert("files", null, v);
    }

    /**
     * Reads columns 0 to 2 as uuid, title and image, so any query passed here must select them in
     * that order.
     */
    private List<Obj_Data> selectGroups(String sql, String[] args) {
        List<Obj_Data> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                Obj_Data d = new Obj_Data();
                d.setUuid(c.getString(0));
                d.setTitle(c.getString(1));
                d.setImagePath(c.getString(2));
                list.add(d);
            }
        }
        return list;
    }

    public List<Obj_Data> SELECT_LISTTrain(String userUuid) {
        // A NULL or empty training_uuid never passes <>''. SQLite takes each group's title and
        // image from one of its rows. Example: rows id 1 training A, id 2 training B and id 3
        // training A give A (max 3), then B (max 2).
        return selectGroups("SELECT training_uuid, training_title, training_image FROM files WHERE user_uuid=? AND training_uuid<>''"
                + " GROUP BY training_uuid ORDER BY MAX(id) DESC", new String[]{userUuid});
    }

    public List<Obj_Data> SELECT_LISTCourse(String trainingUuid, String userUuid) {
        // The same grouping one level down, so the course with the most recent download comes
        // first.
        return selectGroups("SELECT course_uuid, course_title, course_image FROM files WHERE training_uuid=? AND user_uuid=?"
                + " GROUP BY course_uuid ORDER BY MAX(id) DESC", new String[]{trainingUuid, userUuid});
    }

    private List<Obj_File> selectFiles(String where, String[] args) {
        List<Obj_File> list = new ArrayList<>();
        // where is pasted into the SQL, so it must hold only fixed text with ? for the values.
        // ORDER BY id lists the oldest download first.
        try (Cursor c = db.rawQuery("SELECT type, path, title, size, time FROM files WHERE " + where + " ORDER BY id", args)) {
            while (c.moveToNext()) {
                Obj_File f = new Obj_File();
                f.setType(c.getInt(0));
                f.setPath(c.getString(1));
                // The stored title becomes the file's text.
                f.setFile_text(c.getString(2));
                f.setSize(c.getString(3));
                f.setTime(c.getString(4));
                list.add(f);
            }
        }
        return list;
    }

    public List<Obj_File> SELECT_LISTFile(String courseUuid, String userUuid) {
        return selectFiles("course_uuid=? AND user_uuid=?", new String[]{courseUuid, userUuid});
    }

    public List<Obj_File> SELECT_LISTFile_Type(String courseUuid, int type, String userUuid) {
        // type is bound as text, and the column's integer affinity makes "2" equal to 2.
        return selectFiles("course_uuid=? AND type=? AND user_uuid=?", new String[]{courseUuid, String.valueOf(type), userUuid});
    }
    //endregion

    //region basket
    /**
     * Adds a basket row; a row with the same item_uuid is replaced.
     */
    public long INSERT_BascketList(Obj_BascketList_Offline item) {
        ContentValues v = new ContentValues();
        v.put("item_uuid", item.getItem_uuid());
        v.put("uuid", item.getUuid());
        v.put("title", item.getTitle());
        v.put("description", item.getDescription());
        v.put("price", item.getPrice());
        v.put("image_path", item.getImage_path());
        v.put("attributes", item.getAttributes());
        v.put("count", item.getCount());
        v.put("status", item.getStatus());
        // On a clashing item_uuid, SQLite deletes the old row and inserts this one, so every
        // column takes the new value. Returns the row id, or -1 on failure.
        return db.insertWithOnConflict("basket", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Obj_BascketList_Offline> SELECT_ITEM_BASCKETLIST() {
        List<Obj_BascketList_Offline> list = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT item_uuid, uuid, title, description, price, image_path, attributes, count, status"
                + " FROM basket ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                Obj_BascketList_Offline o = new Obj_BascketList_Offline();
                o.setItem_uuid(c.getString(0));
                o.setUuid(c.getString(1));
                o.setTitle(c.getString(2));
                o.setDescription(c.getString(3));
                o.setPrice(c.getString(4));
                o.setImage_path(c.getString(5));
                o.setAttributes(c.getString(6));
                o.setCount(c.getInt(7));
                o.setStatus(c.getInt(8));
                list.add(o);
            }
        }
        return list;
    }

    public void UPDATE_BascketList(String itemUuid, int count) {
        ContentValues v = new ContentValues();
        v.put("count", count);
        // An unknown itemUuid matches no row and changes nothing; count is stored as given,
        // including zero or a negative value.
        db.update("basket", v, "item_uuid=?", new String[]{itemUuid});
    }

    /**
     * Called with a product uuid (every row of that product) or with one row's item_uuid.
     */
    public void DELETE_BYPRODUCT_UUID_BASCKETLIST(String uuid) {
        // The same value is bound twice so it matches either column. Example: with rows (a1, p1)
        // and (a2, p1), passing p1 removes both rows, while passing a1 removes only the first.
        db.delete("basket", "uuid=? OR item_uuid=?", new String[]{uuid, uuid});
    }

    public void DELETE_ALL_BASCKETLIST() {
        db.delete("basket", null, null);
    }
    //endregion

    //region story and channel
    public void INSERT_Story(Obj_Story story) {
        ContentValues v = new ContentValues();
        v.put("uuid", story.getUuid());
        v.put("img_path", story.getImgPath());
        v.put("is_watch", story.getIs_watch());
        // Replacing also writes is_watch from the object, so inserting an already watched story
        // again with is_watch 0 marks it unwatched.
        db.insertWithOnConflict("story", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void UPDATE_Story_watch(String uuid) {
        ContentValues v = new ContentValues();
        v.put("is_watch", 1);
        // Sets the flag to 1; an unknown uuid changes nothing.
        db.update("story", v, "uuid=?", new String[]{uuid});
    }

    private List<Obj_Story> selectStories(String where) {
        List<Obj_Story> list = new ArrayList<>();
        // where is joined straight after the table name, so it must start with a space, as both
        // callers' strings do. is_watch 0 sorts before 1, and rows with the same flag keep their
        // insertion order.
        try (Cursor c = db.rawQuery("SELECT uuid, img_path, is_watch FROM story" + where + " ORDER BY is_watch, rowid", null)) {
            while (c.moveToNext()) {
                Obj_Story s = new Obj_Story();
                s.setUuid(c.getString(0));
                s.setImgPath(c.getString(1));
                s.setIs_watch(c.getInt(2));
                list.add(s);
            }
        }
        return list;
    }

    /**
     * All stories, the unwatched first.
     */
    public List<Obj_Story> SELECT_List_Story() {
        return selectStories("");
    }

    public List<Obj_Story> SELECT_List_Story_not_watch() {
        return selectStories(" WHERE is_watch=0");
    }

    public List<Ser_Single_Channel> SELECT_List_CHANNEL() {
        List<Ser_Single_Channel> list = new ArrayList<>();
        // There is no ORDER BY, so the channels come in whatever order SQLite returns them.
        try (Cursor c = db.rawQuery("SELECT uuid, last_update_message FROM channel", null)) {
            while (c.moveToNext()) {
                Ser_Single_Channel ch = new Ser_Single_Channel();
                ch.setUuid(c.getString(0));
                ch.setLast_update_message(c.getString(1));
                list.add(ch);
            }
        }
        return list;
    }
    //endregion
}
