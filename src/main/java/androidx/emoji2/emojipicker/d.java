package androidx.emoji2.emojipicker;

import android.app.Activity;
import android.view.View;

import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;

/**
 * Outlined click listener the compiled code calls: its id picks the screen whose back handler runs.
 */
public final class d implements View.OnClickListener {
    private final int id;
    private final Activity activity;

    public d(int id, Activity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (id == 19) ((Act_Offline_File) activity).onClickBack(v);
        else if (id == 20) ((Act_Offline_Train) activity).onClickBack(v);
    }
}
