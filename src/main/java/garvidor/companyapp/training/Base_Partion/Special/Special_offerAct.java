/*
 * Builds on BaseListActivity: onCreate injects retrofitApi, creates the presenter, sets a
 * two-column grid and calls initi_list, and the load() override supplies the special-offer
 * request. The SpecialView callbacks map onto the base's showWait, removeWait, showList and
 * showRetry. Both block callbacks empty a fixed set of local tables and then log out: blockUser
 * waits for the user to confirm in a dialog, while blockDevice logs out at once and shows a toast.
 */
package garvidor.companyapp.training.Base_Partion.Special;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Component.BaseListActivity;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * Grid of the special offers (drawer «پیشنهاد ویژه»); a tap routes like a slider tap.
 */
public class Special_offerAct extends BaseListActivity implements SpecialView {

    private SpecialPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Global) getApplication()).getGitHubComponent().inject_Special_Offer(this);
        // Must come after the injection above so that retrofitApi is set.
        presenter = new SpecialPresenter(retrofitApi, this, this);
        titleText.setText(R.string.special_offer);
        // Set before initi_list so the list uses the two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(contInst, 2));
        initi_list();
    }

    @Override
    protected void load() {
        presenter.getSpecialOffer();
    }

    @Override
    public void showWait_special_offer() {
        showWait();
    }

    @Override
    public void removeWait_special_offer() {
        removeWait();
    }

    @Override
    public void Responce_special_offer(Ser_Sliders ser_sliders) {
        Adapter_Special adapter = new Adapter_Special(contInst);
        adapter.setData(ser_sliders.getData());
        // The base shows its empty state when the offer list has no items.
        showList(adapter, ser_sliders.getData().isEmpty());
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders ser_sliders) {
        showRetry(R.string.error_server_Failure);
    }

    @Override
    public void onFailure_special_offer(String message) {
        showRetry(R.string.errorserver);
    }

    private void clearLocalData() {
        DbAdapter dbAdapter = new DbAdapter(contInst);
        dbAdapter.open();
        // Only these five tables are emptied.
        for (String table : new String[]{"files", "fav_file", "story", "channel", "view_file"})
            dbAdapter.DELETE_ALL_DATA_TABLE(table);
        dbAdapter.close();
    }

    @Override
    public void blockUser() {
        clearLocalData();
        // A one-element array lets the click lambda reach the dialog that it is itself passed
        // into.
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(contInst, v -> {
            dialog[0].dismiss();
            SetLogOut();
        }, 2);
        dialog[0].setMessag("حساب کاربری شما مسدود شده است");
        dialog[0].setOkText("خب");
        dialog[0].setTitle("محدودیت دسترسی");
        // The dialog can't be cancelled, so its button, which logs out, is the only way to close
        // it.
        dialog[0].setCancelable(false);
        dialog[0].show();
    }

    @Override
    public void blockDevice() {
        // Clears local data before logging out; the toast appears after finish has already been
        // requested.
        clearLocalData();
        SetLogOut();
        Toast.makeText(contInst, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        // Goes to the splash screen straight after sending the logout, without waiting for the
        // reply.
        SplashLogoutView.toSplash(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the view is going before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
