/*
 * Adds a paged webinar request to TViewPresenter, whose request() handles the wait, the status
 * dispatch and the disposal.
 */
package webinar.list;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.TViewPresenter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Fetches one page of webinars and performs logout, as WebinarCategoryPresenter does for categories.
 */
public class WebinarPresenter extends TViewPresenter {

    public WebinarPresenter(RetrofitApiInterface retrofitApiInterface, TView tView, UnauthorizedView unauthorizedView) {
        super(retrofitApiInterface, tView, unauthorizedView);
    }

    public void Get_List(String uuid, String api_token, String category_uuid, String product_uuid, int page, int type) {
        // All arguments are sent unchanged, so an empty product uuid is sent as an empty string.
        request(retrofitApiInterface.Get_Webinar_List(uuid, api_token, category_uuid, product_uuid, page, type, 33));
    }
}
