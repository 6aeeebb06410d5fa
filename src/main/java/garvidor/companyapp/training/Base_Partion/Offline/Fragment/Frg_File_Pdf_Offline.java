/*
 * Lists a course's stored files of one type and also removes one fixed temporary PDF when the
 * screen resumes and when it is destroyed. newInstance keeps the course uuid and the type in the
 * arguments, and onCreate copies them to public fields. onCreateView prepares the preference and
 * database helpers before initList loads rows filtered by course, type and pref's uuid into
 * Adapter_Offline_Files. Image and PDF view requests go to providerSetPercent. onDestroyView drops
 * the adapter, view and activity references, so delete falls back to getActivity once
 * _currentActivity is cleared.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.ProviderSetPercent;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Frg_File_Pdf_Offline extends Fragment {


    public RecyclerView recyclerView;
    public TextView emptyView;

    public String uuidCourse;
    public int typeFile;
    /**
     * Kept if already set when onCreateView runs; otherwise it takes the attached activity.
     * onDestroyView sets it back to null.
     */
    public FragmentActivity hostActivity;

    private static final String ARG_UUID_COURSE = "uuid_course";
    private static final String ARG_TYPE_FILE = "type_file";


    private View view;
    private FragmentActivity _currentActivity;
    private List<Obj_File> list_info_offline;
    private Adapter_Offline_Files adapter;
    private LinearLayoutManager mLayoutManager;
    private DbAdapter db;
    private ClsSharedPreference pref;
    private ProviderSetPercent providerSetPercent;


    public static Frg_File_Pdf_Offline newInstance(String uuid_course, int typeFile) {
        Bundle arg = new Bundle();
        arg.putString(ARG_UUID_COURSE, uuid_course);
        arg.putInt(ARG_TYPE_FILE, typeFile);
        Frg_File_Pdf_Offline f = new Frg_File_Pdf_Offline();
        f.setArguments(arg);

        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_UUID_COURSE)) {
                uuidCourse = args.getString(ARG_UUID_COURSE);
                // typeFile is read only inside this check, so arguments lacking uuid_course leave
                // it at its current value, 0 for a new instance; a missing type key also keeps the
                // current value.
                typeFile = args.getInt(ARG_TYPE_FILE, typeFile);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycler, container, false);
        _bindViews(view);
        _currentActivity = getActivity();
        if (hostActivity == null)
            hostActivity = getActivity();
        pref = new ClsSharedPreference(_currentActivity);
        db = new DbAdapter(_currentActivity);

        // Built once per view; onDestroyView nulls it, so a recreated view gets a new instance.
        if (providerSetPercent == null)
            providerSetPercent = new ProviderSetPercent(_currentActivity);

        list_info_offline = new ArrayList<>();


        // Must follow _bindViews and the assignments above, since initList returns early without
        // _currentActivity or recyclerView and then uses db, pref and providerSetPercent.
        initList();

        return view;
    }

    private void _bindViews(View view) {
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
    }

    /**
     * Each call creates a new adapter and reloads from the database, replacing the list's previous
     * contents.
     */
    public void initList() {
        if (_currentActivity == null)
            return;
        if (recyclerView == null)
            return;
        adapter = new Adapter_Offline_Files(_currentActivity, hostActivity, new Adapter_Offline_Files.IActivityService() {
            @Override
            public void reqWatchImage(String albumPath) {
                providerSetPercent.setWatchImage(_currentActivity, albumPath);

            }

            @Override
            public void reqWatchPdf(String path) {
                // The activity is read when the request arrives, not when the adapter was built.
                providerSetPercent.setWatchPdf(_currentActivity, path);
            }
        });

        list_info_offline = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(_currentActivity, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        if (uuidCourse != null) {
            db.open();
            // The database stays open only for this one query, which filters by course, typeFile
            // and pref's uuid.
            list_info_offline = db.SELECT_LISTFile_Type(uuidCourse, typeFile, pref.get_uuid());
            db.close();
        }

        emptyView.setText("فایل متنی یافت نشد");
        // Example: two returned rows hide the empty view; zero rows, or a null uuidCourse that
        // skips the query, show it.
        if (list_info_offline.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        adapter.setData(list_info_offline);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        // Runs before super.onResume, so the file is removed every time the fragment returns to
        // the foreground.
        delete();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By now onDestroyView has cleared _currentActivity, so delete relies on its getActivity
        // fallback here.
        delete();
    }

    /**
     * Uses _currentActivity, or the attached activity once onDestroyView has cleared it. Null or
     * absent files are skipped.
     */
    private void delete() {
        FragmentActivity activity = _currentActivity != null ? _currentActivity : getActivity();
        if (activity == null)
            return;
        File file = Global.getProviderFindFile(activity).getFileByType("namePdfFile.pdf", 3);
        if (file != null)
            if (file.exists())
                file.delete();
    }

    @Override
    public void onDestroyView() {
        // Detaching and emptying the adapter releases the old views while the fragment object may
        // be kept for a later onCreateView.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.setData(new ArrayList<>());
            adapter = null;
        }
        view = null;
        _currentActivity = null;
        hostActivity = null;
        providerSetPercent = null;

        super.onDestroyView();
    }

}
