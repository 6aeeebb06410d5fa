/*
 * Tab fragment that shows only an empty FrameLayout made in code; it loads nothing and has no
 * layout resource.
 */
package garvidor.companyapp.training.Base_Partion.Reagent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Plain tab page with no content of its own.
 */
public class Frg_ReagentWayIncome extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not added to container here; the fragment manager attaches the returned view.
        return new FrameLayout(inflater.getContext());
    }
}
