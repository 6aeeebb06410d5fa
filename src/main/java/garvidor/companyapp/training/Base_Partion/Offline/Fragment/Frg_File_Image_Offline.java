/*
 * Lists a course's stored files of one type, given at creation, using the same layout and adapter
 * as the other offline lists. newInstance stores the course uuid and the type in the arguments,
 * and onCreate copies them into the public fields. onCreateView then builds the preference and
 * database helpers before initList queries rows filtered by course, type and the uuid held in
 * pref. Image and PDF view requests from the adapter go to providerSetPercent with the current
 * activity. onDestroyView detaches the adapter and clears the view and activity references.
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
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.ProviderSetPercent;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Files;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Frg_File_Image_Offline extends Fragment {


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


    public static Frg_File_Image_Offline newInstance(String uuid_course, int typeFile) {
        Bundle arg = new Bundle();
        arg.putString(ARG_UUID_COURSE, uuid_course);
        arg.putInt(ARG_TYPE_FILE, typeFile);
        Frg_File_Image_Offline f = new Frg_File_Image_Offline();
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
                // typeFile is read only inside this check, so arguments without uuid_course leave
                // it at its current value, 0 for a new instance; a missing type key also falls
                // back to the current value.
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


        // Depends on _bindViews and the fields set above, because initList returns early without
        // _currentActivity or recyclerView and then reads db and pref.
        initList();

        return view;
    }

    private void _bindViews(View view) {
        recyclerView = view.findViewById(R.id.rvList);
        emptyView = view.findViewById(R.id.tvNoitem);
    }

    /**
     * Each call makes a new adapter and reloads from the database, replacing whatever the list
     * showed before.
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
            // Rows are narrowed by course, typeFile and pref's uuid. With a null uuidCourse no
            // query runs, the list stays empty and the empty view is shown.
            list_info_offline = db.SELECT_LISTFile_Type(uuidCourse, typeFile, pref.get_uuid());
            db.close();
        }

        emptyView.setText("فایل عکسی یافت نشد");
        if (list_info_offline.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
        // Setting the data first means the adapter is complete when it is attached.
        adapter.setData(list_info_offline);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        // Detaching the adapter and clearing its data lets the old views go while the fragment
        // object may survive for a later onCreateView.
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
