/*
 * Shows one course's offline files of a single type as a vertical list, read from the local
 * database for the current user. newInstance puts the course uuid and the type into the arguments,
 * onCreate reads them back, and onCreateView creates the preference and database helpers before
 * calling initList, which builds a fresh adapter on every call. Rows of types other than image and
 * PDF play through the adapter in Act_VideoPlayer. onDestroyView drops the adapter and clears the
 * fields that initList checks.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Voice tab of Act_Offline_File: one course's offline files of the type given as typeFile. Voice
 * rows play in the adapter's player, so the image and PDF callbacks stay empty as in the video tab.
 */
public class Frg_File_Voice_Offline extends Fragment {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public String uuidCourse;
    public int typeFile;

    private static final String ARG_UUID_COURSE = "uuid_course";
    private static final String ARG_TYPE_FILE = "type_file";

    private FragmentActivity _currentActivity;
    private DbAdapter db;
    private ClsSharedPreference pref;

    public static Frg_File_Voice_Offline newInstance(String uuid_course, int typeFile) {
        Bundle arg = new Bundle();
        arg.putString(ARG_UUID_COURSE, uuid_course);
        arg.putInt(ARG_TYPE_FILE, typeFile);
        Frg_File_Voice_Offline f = new Frg_File_Voice_Offline();
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            uuidCourse = args.getString(ARG_UUID_COURSE);
            // Passing the current field as the default keeps typeFile at 0 when the argument is
            // absent.
            typeFile = args.getInt(ARG_TYPE_FILE, typeFile);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recycler, container, false);
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
        _currentActivity = getActivity();
        pref = new ClsSharedPreference(_currentActivity);
        db = new DbAdapter(_currentActivity);
        initList();
        return view;
    }

    /**
     * Returns without effect while no view is bound.
     */
    public void initList() {
        if (_currentActivity == null || recyclerView == null)
            return;
        // The activity serves both as the context and as the host that starts the player.
        Adapter_Offline_Files adapter = new Adapter_Offline_Files(_currentActivity, _currentActivity, new Adapter_Offline_Files.IActivityService() {
            @Override
            public void reqWatchImage(String albumPath) {
            }

            @Override
            public void reqWatchPdf(String path) {
            }
        });
        List<Obj_File> list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(_currentActivity, RecyclerView.VERTICAL, false));
        // Without a course uuid the database is never opened and the list stays empty, so the
        // empty message shows.
        if (uuidCourse != null) {
            // The database is opened only for this one query and is closed right after it.
            db.open();
            list = db.SELECT_LISTFile_Type(uuidCourse, typeFile, pref.get_uuid());
            db.close();
        }
        emptyView.setText("فایل صوتی یافت نشد");
        emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets go of the rows' click handlers. Nulling the fields makes a
        // later initList call stop before it touches the destroyed view.
        recyclerView.setAdapter(null);
        recyclerView = null;
        _currentActivity = null;
        super.onDestroyView();
    }
}
