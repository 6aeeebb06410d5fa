/*
 * Gives the favourite action its own wait and failure callbacks, separate from those for loading
 * the training, so the heart's spinner runs without touching the page's loading state.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of Frg_TrainingPercentPresenter: list, favourite and the tab pages.
 */
public interface Frg_TrainingPercentView {
    void showWait();
    void removeWait();
    void Response(Ser_Products_Single response);
    void onServerFailure(Ser_Products_Single response);
    void onFailure(String appErrorMessage);

    /**
     * These five concern only the favourite request.
     */
    void showWaitFav();
    void removeWaitFav();
    void Favorite_Store(Ser_Favorite_Store response);
    void onServerFailureFav(Ser_Favorite_Store response);
    void onFailureFav(String appErrorMessage);

    /**
     * Receives the built tab pages, with their fragments and titles, to install in the pager.
     */
    void OnCreateFrags(List<ForumViewPagerModel> frags);
}
