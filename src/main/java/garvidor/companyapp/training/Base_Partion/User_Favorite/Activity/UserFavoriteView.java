/*
 * Contract the favourites presenter reports through: wait indicator on and off, the product list
 * answer, and the tab models holding each page's title, type and fragment.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Model.UserFavoriteViewPagerModel;

/**
 * Callbacks of UserFavoritePresenter, delivered on the main thread.
 */
public interface UserFavoriteView {
    void showWait();
    void removeWait();
    void Response(Ser_Products response);
    void OnCreateFrags(List<UserFavoriteViewPagerModel> frags);
}
