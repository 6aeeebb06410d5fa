/*
 * Fragment that shows the shared bare layout with its own string resource as the heading.
 */
package garvidor.companyapp.training.Base_Partion.Search.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

// Plain fragment: shows its title.
public class Frg_Fasl extends Fragment {
    public RetrofitApiInterface retrofitApi;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; container only supplies layout params, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_bare, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.frg_fasl);
        return view;
    }
}
