/*
 * Shows a course's stored files as a vertical list and removes one fixed temporary file when the
 * screen resumes or is destroyed. newInstance puts the course uuid in the arguments, and onCreate
 * reads it back. onCreateView builds the preference and database helpers and then calls initList,
 * which queries the rows for that course and the uuid held in pref and hands them to
 * Adapter_Offline_Files. Image and PDF view requests from the adapter are forwarded to
 * providerSetPercent. onDestroyView detaches the adapter and drops the view and activity
 * references, which is why delete falls back to getActivity.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Fragment;

import android.app.Activity;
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

public class Frg_File_All_Offline extends Fragment {


    public RecyclerView recyclerView;
    public TextView emptyView;

    private static final String ARG_UUID_COURSE = "uuid_course";
    private View view;
    private FragmentActivity _currentActivity;
    private List<Obj_File> list_info_offline;
    private Adapter_Offline_Files adapter;
    private LinearLayoutManager mLayoutManager;
    private DbAdapter db;
    private ClsSharedPreference pref;
    private String uuid_course;
    /**
     * Created once in onCreateView and reused while the view lives; onDestroyView sets it to null,
     * so the next onCreateView builds a fresh one.
     */
    private ProviderSetPercent providerSetPercent;
    private Activity activity;


    /**
     * Keeps the course uuid in the fragment arguments, which the framework restores when it
     * recreates the fragment, instead of in a field set by the caller.
     */
    public static Frg_File_All_Offline newInstance(String uuid_course) {
        Bundle arg = new Bundle();
        arg.putString(ARG_UUID_COURSE, uuid_course);
        Frg_File_All_Offline f = new Frg_File_All_Offline();
        f.setArguments(arg);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without this key uuid_course stays null, so initList skips the query and shows the
            // empty view.
            if (args.containsKey(ARG_UUID_COURSE)) {
                uuid_course = args.getString(ARG_UUID_COURSE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycler, container, false);
        _bindViews(view);

        _currentActivity = getActivity();
        // The null check keeps a value set earlier; onDestroyView clears it, so each new view
        // takes the activity attached at that time.
        if (activity == null)
            activity = getActivity();

        pref = new ClsSharedPreference(_currentActivity);
        db = new DbAdapter(_currentActivity);

        if (providerSetPercent == null)
            providerSetPercent = new ProviderSetPercent(_currentActivity);


        list_info_offline = new ArrayList<>();

        // Must run after _bindViews and the assignments above: initList returns at once while
        // _currentActivity or recyclerView is null, and it reads db, pref and providerSetPercent.
        initList();
        return view;
    }

    private void _bindViews(View view) {
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
    }

    /**
     * Builds a new adapter and layout manager on every call, so calling it again reloads the whole
     * list from the database instead of appending to it.
     */
    public void initList() {

        if (_currentActivity == null)
            return;
        if (recyclerView == null)
            return;

        // Both callbacks read _currentActivity at the moment of the request, not the value it had
        // when the adapter was built.
        adapter = new Adapter_Offline_Files(_currentActivity, activity, new Adapter_Offline_Files.IActivityService() {
            @Override
            public void reqWatchImage(String albumPath) {
                providerSetPercent.setWatchImage(_currentActivity, albumPath);

            }

            @Override
            public void reqWatchPdf(String path) {
                providerSetPercent.setWatchPdf(_currentActivity, path);
            }
        });

        list_info_offline = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(_currentActivity, RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        if (uuid_course != null) {
            // The database is opened only for this one query and closed right after it.
            db.open();
            list_info_offline = db.SELECT_LISTFile(uuid_course, pref.get_uuid());
            db.close();
        }

        emptyView.setText("فایلی یافت نشد");
        // Example: a query returning three rows hides the empty view; zero rows, or a null
        // uuid_course that skips the query, shows it.
        if (list_info_offline.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        // The data is set before the adapter is attached, so the first layout already has every
        // row.
        adapter.setData(list_info_offline);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the file is removed each time the fragment comes back to
        // the foreground.
        delete();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already cleared _currentActivity by this point, which is why delete
        // falls back to getActivity.
        delete();
    }

    /**
     * Uses _currentActivity, or the attached activity once the view is gone. Acts only while one
     * of them is available. A null or absent file is skipped.
     */
    private void delete() {
        FragmentActivity act = _currentActivity != null ? _currentActivity : getActivity();
        if (act == null)
            return;
        File file = Global.getProviderFindFile(act).getFileByType("namePdfFile.pdf", 3);
        if (file != null)
            if (file.exists())
                file.delete();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter and clearing its data lets the old views be released while the
        // fragment object itself may live on and get a new view later.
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
        activity = null;
        providerSetPercent=null;

        super.onDestroyView();
    }

}
