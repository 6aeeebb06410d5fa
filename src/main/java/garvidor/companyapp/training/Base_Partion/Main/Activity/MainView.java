/*
 * Declares the callbacks a home screen implements so the presenter can report on each home
 * section. Every section has a suffix and the same five calls: show and remove a wait state, a
 * success carrying the parsed body, a server failure carrying that same body type, and a failure
 * carrying only a String. The unsuffixed group serves the Ser_First_Page home data, and blockUser
 * and blockDevice carry no payload at all. Several sections share a body type, so an implementer
 * must go by the method name, not the argument type, to know which section a result is for.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.*;

// View of MainPresenter: the home data and one set of callbacks per home section.
public interface MainView {
    void showWait();

    void removeWait();

    void Responce(Ser_First_Page responce);

    /**
     * Gets the parsed body rather than a message, so the implementer can read whatever the server
     * put in it.
     */
    void onServerFailure(Ser_First_Page responce);

    /**
     * Takes only a String, so no body is available on this path; the same holds for every
     * onFailure_ variant.
     */
    void onFailure(String t);

    /**
     * Neither block call takes an argument, so any detail must come from elsewhere.
     */
    void blockUser();

    void blockDevice();

    void Responce_SortConfigs(Ser_SortConfigs responce);

    void onServerFailure_SortConfigs(Ser_SortConfigs responce);

    void onFailure_SortConfigs(String t);

    void showWait_ad();

    void removeWait_ad();

    /**
     * Ser_Sliders is the body for ad, banner, slider and special_offer alike.
     */
    void Responce_ad(Ser_Sliders responce);

    void onServerFailure_ad(Ser_Sliders responce);

    void onFailure_ad(String t);

    void showWait_banner();

    void removeWait_banner();

    void Responce_banner(Ser_Sliders responce);

    void onServerFailure_banner(Ser_Sliders responce);

    void onFailure_banner(String t);

    void showWait_slider();

    void removeWait_slider();

    void Responce_slider(Ser_Sliders responce);

    void onServerFailure_slider(Ser_Sliders responce);

    void onFailure_slider(String t);

    void showWait_special_offer();

    void removeWait_special_offer();

    void Responce_special_offer(Ser_Sliders responce);

    void onServerFailure_special_offer(Ser_Sliders responce);

    void onFailure_special_offer(String t);

    void showWait_blog();

    void removeWait_blog();

    void Responce_blog(Ser_Blogs responce);

    void onServerFailure_blog(Ser_Blogs responce);

    void onFailure_blog(String t);

    void showWait_category();

    void removeWait_category();

    void Responce_category(Ser_Category responce);

    void onServerFailure_category(Ser_Category responce);

    void onFailure_category(String t);

    void showWait_category_single();

    void removeWait_category_single();

    /**
     * category_single and category_gift both receive Ser_Products_Single.
     */
    void Responce_category_single(Ser_Products_Single responce);

    void onServerFailure_category_single(Ser_Products_Single responce);

    void onFailure_category_single(String t);

    void showWait_category_gift();

    void removeWait_category_gift();

    void Responce_category_gift(Ser_Products_Single responce);

    void onServerFailure_category_gift(Ser_Products_Single responce);

    void onFailure_category_gift(String t);

    void showWait_free_files();

    void removeWait_free_files();

    void Responce_free_files(Ser_Trainings_Free responce);

    void onServerFailure_free_files(Ser_Trainings_Free responce);

    void onFailure_free_files(String t);

    void showWait_tag();

    void removeWait_tag();

    void Responce_tag(Ser_Carets responce);

    void onServerFailure_tag(Ser_Carets responce);

    void onFailure_tag(String t);

    void showWait_shop_product();

    void removeWait_shop_product();

    /**
     * shop_product and training both receive Ser_Trainings.
     */
    void Responce_shop_product(Ser_Trainings responce);

    void onServerFailure_shop_product(Ser_Trainings responce);

    void onFailure_shop_product(String t);

    void showWait_training();

    void removeWait_training();

    void Responce_training(Ser_Trainings responce);

    void onServerFailure_training(Ser_Trainings responce);

    void onFailure_training(String t);

    void showWait_Stories();

    void removeWait_Stories();

    void Responce_Stories(Ser_Stories responce);

    void onServerFailure_Stories(Ser_Stories responce);

    void onFailure_Stories(String t);

    void showWait_teacher();

    void removeWait_teacher();

    void Responce_teacher(Ser_Teacher responce);

    void onServerFailure_teacher(Ser_Teacher responce);

    void onFailure_teacher(String t);
}
