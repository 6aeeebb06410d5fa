/*
 * A plain AppCompatSpinner subclass with no added behavior.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The country selector of the login screen.
 */
public class SearchableSpinner extends AppCompatSpinner {

    /**
     * The (Context, AttributeSet) constructor is the one layout inflation calls when the view
     * appears in XML.
     */
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
