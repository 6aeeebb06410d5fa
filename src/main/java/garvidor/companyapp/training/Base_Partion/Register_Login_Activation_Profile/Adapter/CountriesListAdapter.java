package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Locale;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country;

/**
 * Spinner rows of the country list; each row shows the country name and its dial code.
 */
public class CountriesListAdapter extends ArrayAdapter<Country> {

    public CountriesListAdapter(Activity activity, List<Country> countries) {
        super(activity, android.R.layout.simple_spinner_item, countries);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The row whose region is the device's country, or -1.
     */
    public int getPositionForDeviceCountry() {
        String region = Locale.getDefault().getCountry();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getValue().split(",")[1].trim().equalsIgnoreCase(region)) return i;
        }
        return -1;
    }

    /**
     * The dial code without "+", e.g. "98".
     */
    public String getCountryCode(int position) {
        return getItem(position).getValue().split(",")[0].trim();
    }
}
