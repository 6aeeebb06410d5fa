/*
 * Fetches one training by its uuid, fills the header from the reply, then asks the presenter for
 * the tab pages and installs them in the ViewPager. Page-level waiting and retry go to the hosting
 * activity through host(), while the favourite heart uses its own spinner. Response stores the
 * price and rule fields that the pay button later passes to Dialog_Codeoff, so what is sent comes
 * from the last reply received.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.LogoutFragment;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Page 0 of the percent training screen: the training's header (title, price, progress,
 * favourite, pay) and its courses in the presenter's three tabs. It hands the slider and the
 * comment switch to its host, Act_Training_Single_Percent.
 */
public class Frg_Training_Percent extends LogoutFragment implements Frg_TrainingPercentView {
    public RetrofitApiInterface retrofitApi;
    public TextView titleText;
    public TextView priceText;
    public TextView paymentText;
    public TextView presentText;
    public ProgressBar progressBar;
    public View presentLayout;
    public ImageView favImage;
    public View favLoading;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private Frg_TrainingPercentPresenter presenter;
    private String product_uuid;
    /**
     * The price code from the last reply; the pay button and the tab orders both read it.
     */
    private String price;
    private String rule_link_text;
    /**
     * A value of 1 makes the payment screen show the rule link.
     */
    private int rule_link_status;

    /**
     * Kept in the arguments too, so a restored page still knows its training.
     */
    public void set_product_uuid(String uuid) {
        // The field serves the live instance; the arguments let a re-created fragment recover the
        // uuid.
        product_uuid = uuid;
        Bundle args = new Bundle();
        args.putString("product_uuid", uuid);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_train_percent, container, false);
        titleText = v.findViewById(R.id.tv_title);
        priceText = v.findViewById(R.id.tv_price);
        paymentText = v.findViewById(R.id.tv_payment);
        presentLayout = v.findViewById(R.id.ll_present);
        presentText = v.findViewById(R.id.tv_present);
        progressBar = v.findViewById(R.id.progressbar);
        favImage = v.findViewById(R.id.iv_fav);
        favLoading = v.findViewById(R.id.pb_fav);
        tabLayout = v.findViewById(R.id.tablayout);
        viewPager = v.findViewById(R.id.viewpager);
        favImage.setOnClickListener(view -> iv_fav());
        paymentText.setOnClickListener(view -> tv_payment());

        // The field is used first and the arguments only as a fallback, so a restored fragment
        // still finds its training.
        if (product_uuid == null && getArguments() != null)
            product_uuid = getArguments().getString("product_uuid");
        sharedPreference = new ClsSharedPreference(requireContext());
        ((Global) requireContext().getApplicationContext()).getGitHubComponent().inject_course_info_percent(this);
        // Built after injection, because the presenter receives retrofitApi.
        presenter = new Frg_TrainingPercentPresenter(retrofitApi, this, requireContext(), this);
        // The load starts only after all views are found, so the reply has views to fill.
        initi(2);
        return v;
    }

    private Act_Training_Single_Percent host() {
        // The cast means this fragment works only inside Act_Training_Single_Percent; any other
        // host raises ClassCastException at the first callback that calls host().
        return (Act_Training_Single_Percent) getActivity();
    }

    /**
     * Loads page 1 of the training; type is the list kind the request carries (2, as Frg_Training
     * sends).
     */
    public void initi(int type) {
        // Returns without a request if called before onCreateView has built the presenter.
        if (presenter == null) return;
        if (Global.NetworkConnection(requireContext())) {
            // Page 1, the given type and 0 are passed as written.
            presenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, type, 0);
        } else {
            // With no network, the host shows its retry state instead of a request being sent.
            host().try_again();
        }
    }

    @Override
    public void showWait() {
        host().show_wait();
    }

    @Override
    public void removeWait() {
        host().remove_wait();
    }

    @Override
    public void Response(Ser_Products_Single response) {
        // Reads data and information with no null checks, so the presenter must deliver a reply
        // that has both.
        Ser_Products_Single.Obj_Information info = response.getData().getInformation();
        price = info.getPrice();
        rule_link_text = info.getRule_link_text();
        rule_link_status = info.getRule_link_status();
        titleText.setText(info.getTitle());
        setFavIcon(info.getBookmark());
        // A percent of -1 hides the progress row; any other value, for example 40, shows "%40" and
        // sets the bar's progress to 40.
        presentLayout.setVisibility(info.getPercent() == -1 ? View.GONE : View.VISIBLE);
        presentText.setText("%" + info.getPercent());
        progressBar.setProgress(info.getPercent());

        // Only a positive amount can be paid; "-2" is registered, "0" free, other codes show nothing.
        boolean payable = price != null && !price.startsWith("-") && !price.equals("0");
        // Example: "150000" shows the pay button and the formatted price with تومان; "-2" hides
        // the button and reads ثبت نام شده; "-4" hides it and leaves the price empty.
        paymentText.setVisibility(payable ? View.VISIBLE : View.GONE);
        if (payable) {
            Number_Formater_Aln formater = new Number_Formater_Aln();
            priceText.setText(formater.replaceEngToArb(formater.GetMoneyFormat(price)) + " تومان");
        } else {
            priceText.setText("-2".equals(price) ? "ثبت نام شده" : "0".equals(price) ? "رایگان" : "");
        }

        // The host receives the slider images and the comment switch from the same reply.
        host().get_slider_comment(info.getSlider(), response.getData().getConfig().getComment_able());
        // The tabs are requested only after the header is filled, and the pages come back in
        // OnCreateFrags.
        presenter.OnCreateOrders(0, "", price);
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> frags) {
        Item_ViewPager_File adapter = new Item_ViewPager_File(getChildFragmentManager());
        for (int i = 0; i < frags.size(); i++) {
            ((Frg_Training_Type) frags.get(i).getFragment()).set_tab(product_uuid, i);
            adapter.addFragmentWithTitle(frags.get(i).getFragment(), frags.get(i).getTitle());
        }
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter, taking their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Both failure paths hand over to the host's retry state as well as showing a toast.
        host().try_again();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
        host().try_again();
    }

    private void setFavIcon(int bookmark) {
        // Only a bookmark value of 1 shows the red heart; any other value shows the gray one.
        favImage.setImageResource(bookmark == 1 ? R.drawable.ic_fav_red_24dp : R.drawable.ic_fav_gray_24dp);
    }

    public void iv_fav() {
        // Guests get the login dialog and no request is sent.
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(getContext());
        } else if (Global.NetworkConnection(requireContext())) {
            // The arguments after the uuid are passed as written.
            presenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1, 0);
        } else {
            Toast.makeText(getContext(), R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    public void tv_payment() {
        if (!sharedPreference.isLoggedIn()) {
            Global.showdialogin(getContext());
            return;
        }
        // Sends the price and rule data stored by the last Response; show_rule is true only when
        // the rule status is 1.
        startActivity(new Intent(getContext(), Dialog_Codeoff.class)
                .putExtra("uuid_value", product_uuid)
                .putExtra("price", price)
                .putExtra("type_param", "training")
                .putExtra("rule_link", "" + rule_link_text)
                .putExtra("show_rule", rule_link_status == 1));
    }

    @Override
    public void showWaitFav() {
        favLoading.setVisibility(View.VISIBLE);
        favImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitFav() {
        favLoading.setVisibility(View.INVISIBLE);
        favImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        // A null reply or a false status leaves the icon as it was and shows no message.
        if (response == null || !response.isStatus()) return;
        // Records in shared preferences that a favourite changed.
        sharedPreference.setfav_train(true);
        // The icon follows the bookmark value the server returned rather than flipping locally, so
        // it matches the stored state.
        setFavIcon(response.getBookmark());
        Toast.makeText(getContext(), response.getBookmark() == 1 ? "به لیست علاقه مندی ها اضافه شد"
                : "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(getContext(), R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String appErrorMessage) {
        Toast.makeText(getContext(), R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId(requireContext()), Global.getMacAddr(), 0);
        // Goes to the splash screen without waiting for the logout answer.
        goToSplash();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released together with the view, because its callbacks write to this
        // layout's views.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
