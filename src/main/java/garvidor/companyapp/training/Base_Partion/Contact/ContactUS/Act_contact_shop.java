/*
 * Shows a store's contact options, built entirely from intent extras passed by the caller. Each
 * card, chat, phone or address, is made visible only when its main value is present and non-empty,
 * with an optional time line filled in beside it. A chat click opens WebActivitySelectFile on the
 * chat URL with the stored uuid appended. A phone click opens the dialer. Clicks are routed
 * through ContactShopClickListener.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

public class Act_contact_shop extends AppCompatActivity {
    public ClsSharedPreference sharedPreference;
    public Act_contact_shop activity;
    /**
     * Read by cvPhone when dialing; it is set from the "param_phone" extra in onCreate.
     */
    public String phone;
    /**
     * Base chat address from "param_chat"; cvChat appends the uuid to it.
     */
    public String chatUrl;
    public TextView title;
    public View chatCard;
    public View phoneCard;
    public View addressCard;
    public TextView phoneText;
    public TextView addressText;
    public TextView responsePhoneTimeText;
    public TextView responseOnlineTimeText;
    public TextView addressTimeText;

    // Click targets used by ContactShopClickListener
    public static void dispatchBack(Act_contact_shop activity, View view) {
        activity.back();
    }

    public static void dispatchChat(Act_contact_shop activity, View view) {
        activity.cvChat();
    }

    public static void dispatchPhone(Act_contact_shop activity, View view) {
        activity.cvPhone();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump before the activity's views are inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_shop);
        // Must precede the setText calls below, since the view fields are null until bound.
        _bindViews();
        activity = this;
        title.setText("ارتباط با فروشگاه");
        sharedPreference = new ClsSharedPreference(activity);
        chatUrl=getIntent().getStringExtra("param_chat");
        phone=getIntent().getStringExtra("param_phone");
        String address=getIntent().getStringExtra("param_address");
        String responsePhoneTime=getIntent().getStringExtra("param_response_phone_time");
        String responseOnlineTime=getIntent().getStringExtra("param_response_online_time");
        String addressTime=getIntent().getStringExtra("param_address_time");
        // Cards are only ever made visible here and never hidden, so a card with no value keeps
        // the visibility set in the layout.
        if(chatUrl!=null && !chatUrl.isEmpty()){
            chatCard.setVisibility(View.VISIBLE);
            if(responseOnlineTime!=null)
                responseOnlineTimeText.setText(responseOnlineTime+"");
        }
        if(phone!=null && !phone.isEmpty()){
            phoneCard.setVisibility(View.VISIBLE);
            // The phone text gets a label prefix, while cvPhone dials the bare number.
            phoneText.setText("شماره تماس: "+phone);
            if(responsePhoneTime!=null)
                responsePhoneTimeText.setText(responsePhoneTime+"");
        }
        if(address!=null && !address.isEmpty()){
            addressCard.setVisibility(View.VISIBLE);
            addressText.setText(address);
            if(addressTime!=null)
                addressTimeText.setText(addressTime+"");
        }



    }


    private void _bindViews() {
        title = (TextView) findViewById(R.id.tv_title);
        chatCard=findViewById(R.id.cvChat);
        phoneCard=findViewById(R.id.cvPhone);
        addressCard=findViewById(R.id.cvAddress);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        addressText = (TextView) findViewById(R.id.tvAddress);
        responsePhoneTimeText = (TextView) findViewById(R.id.tvResponseTime);
        responseOnlineTimeText = (TextView) findViewById(R.id.tvResponseOnlineTime);
        addressTimeText = (TextView) findViewById(R.id.tvAddressTime);
        
        ((View)findViewById(R.id.iv_back)).setOnClickListener(new ContactShopClickListener(this,0));
        ((View)findViewById(R.id.cvChat)).setOnClickListener(new ContactShopClickListener(this,1));
        ((View)findViewById(R.id.cvPhone)).setOnClickListener(new ContactShopClickListener(this,2));
    }


    public void back() {
        finish();
    }
    public void cvPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, without placing the call;
        // "12345" becomes "tel:12345".
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent
        );
    }

    public void cvChat() {
        // The uuid from shared preferences is appended as a path segment: a base "base" with uuid
        // "id" gives "base/id".
        String url=chatUrl+"/"+ sharedPreference.get_uuid();
        Intent intent_web=new Intent(activity, WebActivitySelectFile.class);
        // WebActivitySelectFile reads the address under the "url_chat" key.
        intent_web.putExtra("url_chat",url);
        startActivity(intent_web);
    }

}
