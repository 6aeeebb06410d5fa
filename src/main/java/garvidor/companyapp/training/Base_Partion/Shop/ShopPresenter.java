package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.TViewPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Shop requests: one page of the product list (with categories, sliders and the store contact)
 * and a single product. Results go to the TView, a 401 to SetLogOut.
 */
public class ShopPresenter extends TViewPresenter {

    public ShopPresenter(RetrofitApiInterface retrofitApiInterface, TView tView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, tView, unauthorizedView);
    }

    public void Get_List(String api_token, String uuid, String category_uuid, String search, int page) {
        request(retrofitApiInterface.get_shop_list(api_token, uuid, category_uuid, search, page, 0, 33));
    }

    public void Get_Product(String api_token, String uuid, String product_uuid) {
        request(retrofitApiInterface.get_shop_product_single(api_token, uuid, product_uuid, 0, 33));
    }

    /** Unlike the other presenters' Logout, a 401 here is one more server failure. */
    @Override
    protected void onLogoutRefused(Ser_Status_Change response) {
        unauthorizedView.onServerFailure_logout(response);
    }
}
