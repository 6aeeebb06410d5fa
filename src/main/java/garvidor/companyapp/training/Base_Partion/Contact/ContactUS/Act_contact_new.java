/*
 * Shows one screen in two modes, chosen by the "type" intent extra: an about page that renders
 * text in a WebView, or a contact page with one row per social link. In onCreate, views are bound
 * first, then Dagger injection fills retrofitApi, and only after that is a ContactPresenter built.
 * init asks the presenter for data, but only when the device is online. The presenter calls back
 * into showWait, removeWait, Response, onServerFailure or onFailure. Response stores each link,
 * hides rows whose link is empty and hands the about text to ProviderWebView. Row clicks reach the
 * iv_* methods through ContactNewClickListener; most try the service's own app first and fall back
 * to a plain view intent.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Act_contact_new extends AppCompatActivity implements ContactView {
    /**
     * Assigned by Act_contact_new_MembersInjector during the inject_about_us call in onCreate, and
     * it must be set before the presenter is constructed, since the presenter keeps this
     * reference.
     */
    public RetrofitApiInterface retrofitApi;

    private ClsSharedPreference clsSharedPreference;
    private ContactPresenter contactPresenter;
    public Act_contact_new activity;
    /**
     * Compared against the "type" extra; any value other than TYPE_ABOUT_US, including
     * TYPE_CONTACT_US, selects the contact layout.
     */
    public static String TYPE_CONTACT_US = "contact_us";
    public static String TYPE_ABOUT_US = "about_us";
    private String type;
    /**
     * These link values stay null until a successful Response fills them, so a click handled
     * before data arrives sees null.
     */
    private String telgram;
    private String instagram;
    private String site;
    private String aparat;
    private String eitaa;
    private String whatsapp;
    private String youtube;
    /**
     * Overlays toggled by init, showWait, removeWait, onFailure and onServerFailure; showWait and
     * removeWait always hide noWifi and retry together.
     */
    public RelativeLayout loadingLayout, noWifiLayout, retryLayout;
    public TextView title;
    public TextView versionText;
    public WebView webView;
    private String about_us;
    public LinearLayout loadingContainer;

    // Click targets used by ContactNewClickListener
    public static void dispatchBack(Act_contact_new activity, View view) {
        activity.back();
    }

    public static void dispatchTryConnection(Act_contact_new activity, View view) {
        activity.tvAll_tryconnection(view);
    }

    public static void dispatchRetry(Act_contact_new activity, View view) {
        activity.tvAll_tryconnection(view);
    }

    public static void dispatchSite(Act_contact_new activity, View view) {
        activity.iv_site();
    }

    public static void dispatchInstagram(Act_contact_new activity, View view) {
        activity.iv_insta();
    }

    public static void dispatchTelegram(Act_contact_new activity, View view) {
        activity.iv_telegram_us();
    }

    public static void dispatchEitaa(Act_contact_new activity, View view) {
        activity.iv_eitaa();
    }

    public static void dispatchWhatsapp(Act_contact_new activity, View view) {
        activity.iv_whatsapp();
    }

    public static void dispatchYoutube(Act_contact_new activity, View view) {
        activity.iv_youtube();
    }

    public static void dispatchAparat(Act_contact_new activity, View view) {
        activity.iv_aparat();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so layout inflation passes through its
        // interceptors; it has to happen here, before any view is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_new);
        // Must run before the title and layout visibility are set below, because those fields are
        // null until bound.
        _bindViews();
        ((Global) getApplication()).getGitHubComponent().inject_about_us(this);
        activity = this;
        type = getIntent().getStringExtra("type");
        // A missing extra falls back to the about mode rather than failing in the equals call
        // below.
        if (type == null)
            type = TYPE_ABOUT_US;
        if (type.equals(TYPE_ABOUT_US)) {
            title.setText("درباره نمونه");
            aboutLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        } else {
            title.setText("تماس با نمونه");
            aboutLayout.setVisibility(View.GONE);
            contactLayout.setVisibility(View.VISIBLE);
        }
        clsSharedPreference = new ClsSharedPreference(activity);
        contactPresenter = new ContactPresenter(retrofitApi, this, this);
        versionText.setText("V 1.2.1_b 33");
        // Starts the first fetch; the same method is reused by the retry buttons.
        init();
    }

    /**
     * Row and section views bound in _bindViews; Response hides the social rows whose link is
     * empty.
     */
    public View contactLayout, aboutLayout, telegramLayout, instagramLayout, siteLayout, eitaaLayout, whatsappLayout, youtubeLayout, aparatLayout;

    private void _bindViews() {
        title = (TextView) findViewById(R.id.tv_title);
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        versionText = (TextView) findViewById(R.id.tv_version);
        webView = (WebView) findViewById(R.id.webView);
        loadingContainer = (LinearLayout) findViewById(R.id.llLoading);

        contactLayout = findViewById(R.id.layoutContact);
        aboutLayout = findViewById(R.id.layoutAbout);
        telegramLayout = findViewById(R.id.llTelegram);
        instagramLayout = findViewById(R.id.llInstagram);
        siteLayout = findViewById(R.id.llSite);
        eitaaLayout = findViewById(R.id.llEitaa);
        whatsappLayout = findViewById(R.id.llWhatsapp);
        youtubeLayout = findViewById(R.id.llYoutube);
        aparatLayout = findViewById(R.id.llAparat);

        ((View)findViewById(R.id.iv_back)).setOnClickListener(new ContactNewClickListener(this,0));
        ((View)findViewById(R.id.tvAll_tryconnection)).setOnClickListener(new ContactNewClickListener(this,1));
        ((View)findViewById(R.id.tvRetry)).setOnClickListener(new ContactNewClickListener(this,2));
        ((View)findViewById(R.id.llSite)).setOnClickListener(new ContactNewClickListener(this,3));
        ((View)findViewById(R.id.llInstagram)).setOnClickListener(new ContactNewClickListener(this,4));
        ((View)findViewById(R.id.llTelegram)).setOnClickListener(new ContactNewClickListener(this,5));
        ((View)findViewById(R.id.llEitaa)).setOnClickListener(new ContactNewClickListener(this,6));
        ((View)findViewById(R.id.llWhatsapp)).setOnClickListener(new ContactNewClickListener(this,7));
        ((View)findViewById(R.id.llYoutube)).setOnClickListener(new ContactNewClickListener(this,8));
        ((View)findViewById(R.id.llAparat)).setOnClickListener(new ContactNewClickListener(this,9));
    }


    public void back() {
        finish();
    }

    private void init() {
        // Fetches only when connected; when offline it just shows the no-wifi overlay, whose retry
        // button calls init again.
        if (Global.NetworkConnection(activity)) {
            contactPresenter.getAboutUs();
            noWifiLayout.setVisibility(View.GONE);
        } else noWifiLayout.setVisibility(View.VISIBLE);
    }

    public void tvAll_tryconnection(View view) {
        init();
    }

    public void iv_telegram_us() {
        if (telgram != null && telgram.length() != 0) {
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://t.me/" + telgram));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException ex) {
                startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + telgram)));
            }
        }else Toast.makeText(this, "فعلا در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
    }

    public void iv_eitaa() {
        // First tries the stored value as a URI inside the Eitaa package; if that app is missing,
        // the catch below builds a web address.
        if (eitaa == null) return;
        Uri uri = Uri.parse(eitaa);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("ir.eitaa.messenger");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            try {
                String baseUrl;
                if(eitaa.contains("eitaa.com")) {
                    baseUrl = eitaa;
                } else if(eitaa.startsWith("/")) {
                    baseUrl = "https://eitaa.com" + eitaa;
                } else {
                    baseUrl = "https://eitaa.com/" + eitaa;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl)));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void iv_insta() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://instagram.com/" + instagram);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram)));
        }
    }

    public void iv_aparat() {
        try {
            String url = aparat.startsWith("http")? aparat:
                    "https://www.aparat.com/" + aparat;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.sabaidea.aparat");

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iv_youtube() {
        try {
            String url = youtube.startsWith("http")? youtube:
                    "https://www.youtube.com/" + youtube;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage("com.google.android.youtube");

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iv_site() {
        Intent intent;
        try {
            // The site value is parsed with no scheme added, and any exception, such as a missing
            // handler, is swallowed.
            Uri uri = Uri.parse(site);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    public void iv_whatsapp() {
        try {
            String url = whatsapp;
            if(!whatsapp.contains("http"))
                url = "https://api.whatsapp.com/send?phone="+whatsapp;
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(this, "واتساپ نصب نیست", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String failure) {
        // Reached when the request itself errors; it leaves the retry overlay visible so the user
        // can call init again.
        retryLayout.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(final Ser_AboutUs ser_aboutUs) {
        // Each row is only ever hidden here, never made visible again, so its starting visibility
        // comes from the layout.
        telgram = ser_aboutUs.getAboutUs().getSocialNetworks().getTelegram();
        if(telgram==null || telgram.isEmpty())
            telegramLayout.setVisibility(View.GONE);
        instagram = ser_aboutUs.getAboutUs().getSocialNetworks().getInstagram();
        if(instagram==null || instagram.isEmpty())
            instagramLayout.setVisibility(View.GONE);
        site = ser_aboutUs.getAboutUs().getSocialNetworks().getWebsite();
        if(site==null || site.isEmpty())
            siteLayout.setVisibility(View.GONE);
        eitaa = ser_aboutUs.getAboutUs().getSocialNetworks().getEitaa();
        if(eitaa==null || eitaa.isEmpty())
            eitaaLayout.setVisibility(View.GONE);
        whatsapp = ser_aboutUs.getAboutUs().getSocialNetworks().getWhatsapp();
        if(whatsapp==null || whatsapp.isEmpty())
            whatsappLayout.setVisibility(View.GONE);
        youtube = ser_aboutUs.getAboutUs().getSocialNetworks().getYoutube();
        if(youtube==null || youtube.isEmpty())
            youtubeLayout.setVisibility(View.GONE);
        aparat = ser_aboutUs.getAboutUs().getSocialNetworks().getAparat();
        if(aparat==null || aparat.isEmpty())
            aparatLayout.setVisibility(View.GONE);

        // The about text comes from the communication section, not from the social networks
        // section.
        about_us = ser_aboutUs.getAboutUs().getCommunication().getAboutUs();
        onSetText();
    }

    private void onSetText() {
        // Non-null text is loaded by ProviderWebView into webView together with loadingContainer;
        // a null value hides both views instead.
        if (about_us != null) {
            new ProviderWebView(activity, ProviderWebView.TypeUse.background, webView, about_us,loadingContainer);
        } else {
            webView.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        // The presenter calls this before delivering any result or error, so every overlay is
        // cleared before the outcome handlers run.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure(Ser_AboutUs ser_aboutUs) {
        // The body passed in can be null for a non-200 response, and it is not read here.
        Toast.makeText(activity, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait() {
        // The presenter calls this before starting the request.
        loadingLayout.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }
}
