/*
 * Fills a grid of dashboard buttons from a list of Obj_Dashboard items and turns each tap into
 * navigation. setData must first supply the list and the dictionary and quiz helpers.
 * getItemViewType asks Act_Main whether a position is horizontal, using a separate check when the
 * adapter was built for the second dashboard, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder sizes each cell from Global's screen size, sets the title, loads the icon
 * through Glide from the stored file base URL, shows or hides the badge and wires the click. A tap
 * goes through onItemClicked to doIntent, which switches on the item's click-action string to open
 * a screen, an external app or browser, a library module or a toast; many actions first check the
 * stored login state and show a login prompt instead.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_new;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;

public class Adapter_Btn_Main_Daynamic extends RecyclerView.Adapter<Adapter_Btn_Main_Daynamic.ViewHolder> {
    /**
     * Used for inflation, Glide, starting every activity and building dialogs; the DICTIONARY and
     * QUIZ actions cast it to Activity, so the adapter must be given an Activity context for those
     * actions to work.
     */
    private Context continst;
    private List<Obj_Dashboard> listinfo;
    /**
     * Fixed at construction; picks which Act_Main predicate decides the horizontal layout in
     * getItemViewType.
     */
    private final boolean isDasboard2;
    /**
     * Holds the login dialog currently shown so that its own OK and cancel listeners can dismiss
     * it; it is replaced each time showdialogin runs.
     */
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;
    private AppDictionary appDictionary;
    private AppQuiz appQuiz;
    /**
     * Declared as a compile-time constant so it can serve as a case label in doIntent, where it
     * also doubles as the "page" extra sent to Act_Category.
     */
    public static final String blogCategoryListKey = "ARTICLE_CATEGORY_LIST";

    /**
     * The list and helpers are not set here; getItemCount and binding need setData to have been
     * called first.
     */
    public Adapter_Btn_Main_Daynamic(Context continst, boolean isDasboard2) {
        this.continst = continst;
        sharedPreference = new ClsSharedPreference(continst);
        this.isDasboard2 = isDasboard2;
    }

    @NonNull
    @Override
    public Adapter_Btn_Main_Daynamic.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view;
        switch (position) {
            case 2:
                view = LayoutInflater.from(continst).inflate(R.layout.item_btn_horizental, viewGroup, false);
                break;

            default:
                view = LayoutInflater.from(continst).inflate(R.layout.item_btn, viewGroup, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the list reference set by setData; until setData runs listinfo is null and this
        // call throws, so data must be set before the RecyclerView queries the adapter.
        return listinfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        boolean horizentalView = Act_Main.isHorizentalView(position);
        if (isDasboard2) {
            if (Act_Main.isHorizentalViewDashboard2(position)) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if (horizentalView) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ViewGroup.LayoutParams params = viewHolder.itemLayout.getLayoutParams();


        Act_Main.isHorizentalView(position);

        if (isDasboard2) {
            Act_Main.isHorizentalViewDashboard2(position);
        }

        int sizeofitem;
        // Cell height is one third of Global's screen size minus one third of the _62mdp
        // dimension, all in integer pixels. The dimension is cast to int before dividing, so
        // fractions drop twice; for example a screen size of 1080 and a dimension of 186.6 give
        // 1080 / 3 = 360 and 186 / 3 = 62, so the height is 298.
        sizeofitem = Global.getSizeScreen(continst) / 3 - (int) continst.getResources().getDimension(R.dimen._62mdp) / 3;
        // Every cell gets this same height whichever layout was inflated; only the height is
        // changed, the width keeps the layout's own value.
        params.height = (int) sizeofitem;
        viewHolder.itemLayout.setLayoutParams(params);
        viewHolder.titleView.setText(listinfo.get(position).getBtn_title());


        // The icon URL is the stored file base URL with the item's icon path appended as is, so
        // the icon value is expected to be relative to that base. Disk caching stores both source
        // and resized images, the placeholder shows until loading ends, and dontAnimate drops the
        // fade so recycled cells swap images at once.
        Glide.with(continst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getBtn_icon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate()
                .into(viewHolder.iconView);

        // The listener captures the position passed to this bind call, and onItemClicked looks the
        // item up again by that index at tap time.
        viewHolder.clickLayout.setOnClickListener(v -> onItemClicked(position, v));

        // A false badge flag uses GONE rather than INVISIBLE, so the badge takes no space in the
        // cell.
        int badgeVisibility = listinfo.get(position).isBadge() ? View.VISIBLE : View.GONE;
        viewHolder.badgeView.setVisibility(badgeVisibility);
    }

    private void onItemClicked(int p, View V) {
        Obj_Dashboard obj = listinfo.get(p);
        doIntent(obj);
    }

    /**
     * Dispatches on the click-action string; an action matching no case does nothing, and a null
     * action makes the string switch throw a NullPointerException. Button values carry the uuid,
     * path, handle or message that each case needs, and the extra key each target screen reads
     * differs by case.
     */
    private void doIntent(Obj_Dashboard obj) {
        Intent intent;
        Uri uri;
        switch (obj.getBtn_click_action()) {
            case "ALL_TRAINING_LIST":
                intent = new Intent(continst, Act_List_All_Train.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;

            case "PRODUCT_TRAINING_SINGLE":
                intent = new Intent(continst, Act_Training_Single.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;
            case "PRODUCT_COURSE_SINGLE":
                intent = new Intent(continst, Act_Course_Single_New.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;
            case "ARTICLE_LIST":
                intent = new Intent(continst, Act_List_All_blog.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);

                break;

            case "ARTICLE_SINGLE":
                intent = new Intent(continst, Act_BlogSingle.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;

            // Login-gated cases follow one pattern: when the stored login flag is false no screen
            // opens and a login prompt is shown instead. Some cases use this class's own
            // showdialogin and others Global.showdialogin.
            case "DOWNLOAD_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_Offline_Train.class);
                    continst.startActivity(intent);
                } else {
                    showdialogin(continst);
                }
                break;

            case "IMAGE":
                if (sharedPreference.isLoggedIn()) {
                    // The image viewer is given a list holding a single full URL, built the same
                    // way as icon URLs, with count 1 and position 1.
                    ArrayList<String> URLs = new ArrayList<>();
                    URLs.add(sharedPreference.get_file_url() + obj.getBtn_value());
                    intent = new Intent(continst, Act_ShowPic_adpter.class);
                    intent.putExtra("img_count", 1);
                    intent.putExtra("img_position", 1);
                    intent.putStringArrayListExtra("img_url", URLs);
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "VIDEO":
                if (sharedPreference.isLoggedIn()) {

                    // The video is streamed from the file base URL plus the button value, and the
                    // "online" type extra is passed to the player.
                    String url = sharedPreference.get_file_url() + obj.getBtn_value();
                    intent = new Intent(continst, Act_VideoPlayer.class);
                    intent.putExtra("file_name", url);
                    intent.putExtra("type", "online");
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "PROFILE":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_Profile_with_fragment.class);
                    continst.startActivity(intent);
                } else {
                    showdialogin(continst);
                }
                break;
            case "CHANNEL_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_List_All_Channel.class);
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "CHANNEL_SINGLE":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_ChannelSingle.class);
                    intent.putExtra("uuid", obj.getBtn_value());
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "FORUM_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_Forum.class);
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "FORUM_SINGLE":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_ForumSingle.class);
                    intent.putExtra("message_uuid", obj.getBtn_value());
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            // CONTACT_US and ABOUT_US open the same screen, told apart only by the type constant
            // taken from Act_contact_new.
            case "CONTACT_US":
                intent = new Intent(continst, Act_contact_new.class);
                intent.putExtra("type", Act_contact_new.TYPE_CONTACT_US);
                continst.startActivity(intent);
                break;

            // The button title is passed along as well so the list screen can show it.
            case "FREE_FILE_LIST":
                intent = new Intent(continst, Act_FreeFileList.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                intent.putExtra("title", obj.getBtn_title());
                continst.startActivity(intent);
                break;

            case "ABOUT_US":
                intent = new Intent(continst, Act_contact_new.class);
                intent.putExtra("type", Act_contact_new.TYPE_ABOUT_US);
                continst.startActivity(intent);
                break;
            case "USER_PRODUCT_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_MyTrains.class);
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "USER_RESULT_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_UsersResults.class);
                    intent.putExtra("product_uuid", obj.getBtn_value());
                    continst.startActivity(intent);
                } else {
                    showdialogin(continst);
                }
                break;
            case "DICTIONARY":
                // Not gated by login; it relies on appDictionary having been supplied through
                // setData, and the cast to Activity needs an Activity context.
                appDictionary.init(continst);
                OptionDic.start((Activity) continst, sharedPreference.getBaseUrlDictionary(), "YOUR_DICTIONARY_APP_ID", 20);
                break;
            case "QUIZ":
                if (sharedPreference.isLoggedIn()) {
                    // Needs appQuiz from setData; after a login check it starts the quiz module
                    // with the stored API URL, API token and user uuid.
                    appQuiz.init(continst);
                    Option.start((Activity) continst, sharedPreference.getApiUrl(), sharedPreference.get_api_token(), sharedPreference.get_uuid(), "");
                } else {
                    showdialogin(continst);
                }

                break;
            case "APP_GUIDE_LIST":
                intent = new Intent(continst, Act_Learning_App.class);
                continst.startActivity(intent);
                break;
            case "TELEGRAM":
                // The value is used as a Telegram handle; the first intent is pinned to the
                // Telegram app package, and if that app is missing the ActivityNotFoundException
                // is caught and the same URL is opened by whatever app handles it.
                String company_mobile_telegram = String.valueOf(obj.getBtn_value());
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("http://telegram.me/" + company_mobile_telegram));
                intent2.setPackage("org.telegram.messenger");
                try {
                    continst.startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    continst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + company_mobile_telegram)));
                }
                break;
            case "INSTAGRAM":
                // The "_u/" form of the profile URL is sent only to the Instagram app; when that
                // app is missing the fallback opens the plain profile URL without "_u/" through
                // any handler.
                uri = Uri.parse("http://instagram.com/_u/" + obj.getBtn_value());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    continst.startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    continst.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + obj.getBtn_value())));
                }
                break;
            case "FAVOURITE_PRODUCT_LIST":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_User_Favorite.class);
                    continst.startActivity(intent);
                } else {
                    Global.showdialogin(continst);
                }
                break;
            case "WALLET":
                if (sharedPreference.isLoggedIn()) {
                    intent = new Intent(continst, Act_WalletCharge.class);
                    continst.startActivity(intent);
                } else {
                    showdialogin(continst);
                }
                break;
            case "WEBINAR_LIST":
                intent = new Intent(continst, WebinarActivity.class);
                // The button value is sent as the category uuid and the product uuid extra is left
                // empty.
                intent.putExtra("category_uuid", obj.getBtn_value());
                intent.putExtra("product_uuid", "");
                continst.startActivity(intent);
                break;

            case "WEB_URL":
                String url = String.valueOf(obj.getBtn_value());
                if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://"))
                    url = "www." + url;
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                // The intent has no target package, so the system chooses the app that handles the
                // URL.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                continst.startActivity(intent);
                break;
            case "WEBINAR_SINGLE":
                intent = new Intent(continst, WebinarSingleActivity.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;
            case "SOON":
                // The button value itself is the message shown, for buttons whose target is not
                // yet available.
                Toast.makeText(continst, "" + obj.getBtn_value(), Toast.LENGTH_SHORT).show();
                break;
            case "WEBINAR_CATEGORY":
                intent = new Intent(continst, WebinarCategoryActivity.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;
            case "PRODUCT_CATEGORY_SINGLE":
                intent = new Intent(continst, Act_Category_Single.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                intent.putExtra("title", obj.getBtn_title());
                continst.startActivity(intent);
                break;
            // The action string itself goes in as "page" and the type is fixed at 4, alongside the
            // button title.
            case blogCategoryListKey:
                intent = new Intent(continst, Act_Category.class);
                intent.putExtra("title", obj.getBtn_title());
                intent.putExtra("page", obj.getBtn_click_action());
                intent.putExtra("type", 4);
                continst.startActivity(intent);
                break;
            case "SHOP_LIST":
                intent = new Intent(continst, Act_List_All_Shop.class);
                // The shop list reads the button value as a category uuid, while SHOP_SINGLE below
                // reads it as a product uuid.
                intent.putExtra("category_uuid", obj.getBtn_value());
                intent.putExtra("title", obj.getBtn_title());
                continst.startActivity(intent);
                break;
            case "SHOP_SINGLE":
                intent = new Intent(continst, Act_ShopProductSingle.class);
                intent.putExtra("product_uuid", obj.getBtn_value());
                continst.startActivity(intent);
                break;
        }
    }

    /**
     * Builds and shows the two-button login prompt with fixed title, message and button texts. The
     * dialog is stored in the field before the listeners run, since both listeners reach it
     * through that field: cancel only dismisses, and OK goes to onLoginDialogOk.
     */
    private void showdialogin(Context continst) {
        Dialog_CustomeInst = new Dialog_Custom(continst, v -> onLoginDialogOk(continst, v), v -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Dismisses the stored prompt first and then starts the login screen with the same context the
     * prompt was built with.
     */
    private void onLoginDialogOk(Context continst, View V) {
        Dialog_CustomeInst.dismiss();
        Intent intent = new Intent(continst, Act_Login.class);
        continst.startActivity(intent);
    }

    /**
     * Stores the given list by reference without copying and does not notify the adapter; callers
     * must signal a data change themselves so the RecyclerView rebinds. The dictionary and quiz
     * helpers set here are used only by the DICTIONARY and QUIZ actions.
     */
    public void setData(List<Obj_Dashboard> list, AppDictionary appDic, AppQuiz appQuiz) {
        this.listinfo = list;
        this.appDictionary = appDic;
        this.appQuiz = appQuiz;
    }

    public List<Obj_Dashboard> getData() {
        // Returns the same list instance held by the adapter, so changes made through it change
        // what the adapter binds.
        return listinfo;
    }

    /**
     * One holder type serves both the normal and the horizontal layout, so every id looked up here
     * must exist in both layouts or the matching field stays null and binding fails.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public ImageView iconView;
        public TextView titleView;
        public View badgeView;
        public View clickLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View v) {
            // itemLayout is resized in onBindViewHolder, while clickLayout receives the tap
            // listener.
            itemLayout = v.findViewById(R.id.llItem);
            iconView = v.findViewById(R.id.ivIcon);
            titleView = v.findViewById(R.id.tvTitle);
            badgeView = v.findViewById(R.id.vBadge);
            clickLayout = v.findViewById(R.id.llOnClick);
            ImageView bgView = v.findViewById(R.id.ivBg);
        }
    }
}
