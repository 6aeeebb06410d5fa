/*
 * Tab fragment whose view is an empty FrameLayout built in code, with no layout resource and no
 * data loaded.
 */
package garvidor.companyapp.training.Base_Partion.Reagent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain tab page with no content of its own.
 */
public class Frg_Reagent extends Fragment {

    public RetrofitApiInterface retrofitApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built on the inflater's context; the fragment manager, not this method, attaches the
        // view to container.
        return new FrameLayout(inflater.getContext());
    }

    public void initiList() {
    }
}
