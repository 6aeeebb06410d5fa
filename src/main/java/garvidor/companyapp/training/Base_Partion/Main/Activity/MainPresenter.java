/*
 * Drives the main screen's network loading: each public method shows a wait indicator, fires one
 * Retrofit request on the RxJava io scheduler, and delivers the outcome back on the Android main
 * thread. Replies are routed by HTTP status to a success, block or server-failure callback.
 * Transport errors go to a separate failure callback after the wait indicator is removed. Every
 * subscription is registered in one shared CompositeDisposable, which onDestroy disposes, so it
 * must be called when the owning screen goes away and no fetch should be started after it. Logout
 * reports through the unauthorized view, the push-token call reports nowhere, and the other
 * fetches report through the main view.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Holds no per-request state besides the shared disposable container, so several fetches can be in
 * flight at once, each toggling only its own wait indicator and its own callbacks.
 */
public class MainPresenter {

    /**
     * Collects the Disposable of every request started here so onDestroy can cancel all unfinished
     * calls together; it is created once in the constructor and never reassigned.
     */
    private CompositeDisposable disposable;
    /**
     * Receives only the logout flow's callbacks.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Receives the wait, success, block and failure callbacks of every fetch except logout and the
     * push-token upload.
     */
    private MainView mainView;
    private RetrofitApiInterface retrofitApiInterface;

    /**
     * Read only by getTrains, which takes the stored uuid and api token at call time instead of
     * from arguments.
     */
    private final ClsSharedPreference sharedPreference;

    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, MainView mainView, ClsSharedPreference sharedPreference) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = mainView;
        this.sharedPreference = sharedPreference;
        // A fresh container for each presenter; once onDestroy has disposed it, this instance can
        // no longer keep any new request alive.
        disposable = new CompositeDisposable();
    }

    /**
     * Asks the server to end the session of user_id on this device, passing the fixed trailing
     * value 33 as most requests here do. Unlike the fetches below, success is status 201: a reply
     * of 200, for example, falls through to onServerFailure_logout with its body.
     */
    public void Logout(String deviceId, String language, String appVersion, String deviceType, int user_id) {
        // Shown before subscribing so the indicator is already up when any callback later removes
        // it.
        unauthorizedView.showWait_logout();
        // subscribeOn moves the network call to the io scheduler wherever it sits in the chain,
        // and observeOn puts every callback below on the Android main thread so the view can be
        // touched directly.
        retrofitApiInterface.logout(deviceId, language, appVersion, deviceType, user_id, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered as soon as the request starts so onDestroy can cancel it mid-flight;
                // if the container is already disposed, RxJava disposes this subscription at once
                // and no further callback arrives.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                // Removed first on every HTTP reply, so the indicator clears whichever branch
                // below runs.
                unauthorizedView.removeWait_logout();
                if (response.code() == 201) {
                    unauthorizedView.Responce_logout(response.body());
                } else if (response.code() == 401) {
                    // A 401 (unauthorized) skips the normal logout response and calls SetLogOut
                    // with no body.
                    unauthorizedView.SetLogOut();
                } else {
                    // Any other status lands here; for non-2xx codes Retrofit's body() is null, so
                    // for a 500 this handler receives null and must accept it.
                    unauthorizedView.onServerFailure_logout(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError covers failures with no HTTP reply at all, such as a dropped connection
                // or a body that cannot be parsed; the indicator is cleared exactly as in onNext.
                unauthorizedView.removeWait_logout();
                // Throwable.getMessage() can be null, so the view may receive a null string for
                // exceptions created without a message.
                unauthorizedView.onFailure_logout(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fire-and-forget upload of push_token for user_id: no wait indicator is shown and every
     * callback is empty, so success, HTTP errors and transport errors alike are dropped without
     * any view being told.
     */
    public void Send_PushToken(String deviceId, String language, String appVersion, String deviceType, String push_token, int user_id) {

        retrofitApiInterface.Send_PushToken(deviceId, language, appVersion, deviceType, push_token, user_id, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_User_Update>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Still tracked so onDestroy can cancel an upload that has not finished.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_User_Update> response) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Loads the ad data; like the other parameterless fetches it sends only 0 and the trailing 33,
     * and needs no session values.
     */
    public void getAd() {
        mainView.showWait_ad();
        try {
            retrofitApiInterface.Get_Ad(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Sliders>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    // Every fetch below registers its subscription the same way, so a single
                    // onDestroy call covers all of them.
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Sliders> response) {
                    mainView.removeWait_ad();
                    // Only exactly 200 counts as success here and in every fetch below: a 201 or
                    // 204 reply goes to onServerFailure_ad instead.
                    if (response.code() == 200) {
                        mainView.Responce_ad(response.body());
                    } else if (response.code() == 401) {
                        // blockUser and blockDevice are shared by all fetches, so if three
                        // concurrent requests each get 401, blockUser is called three times.
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        // 409 is routed to the device-level block, separate from the user-level
                        // block used for 401.
                        mainView.blockDevice();
                    } else {
                        // As in logout, non-2xx statuses deliver a null body to this handler.
                        mainView.onServerFailure_ad(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_ad();
                    // A transport failure here affects only the ad section; the other fetches keep
                    // running and report on their own.
                    mainView.onFailure_ad(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            // Logs an empty message under the numberformat tag and returns without any view
            // callback.
            Log.i("numberformat", "");
        }
    }

    /**
     * Same flow as getAd against the banner endpoint; both return Ser_Sliders, as do getSliders
     * and getSpecialOffer, yet each uses its own callback set so their indicators stay
     * independent.
     */
    public void getBanner() {
        mainView.showWait_banner();
        try {
            retrofitApiInterface.Get_Banner(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Sliders>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Sliders> response) {
                    mainView.removeWait_banner();
                    if (response.code() == 200) {
                        // The Ser_Sliders body reaches the banner callback only, even though getAd
                        // parses the same type.
                        mainView.Responce_banner(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_banner(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_banner();
                    // Clears only the banner indicator; an ad request that failed at the same
                    // moment clears its own through its own onError.
                    mainView.onFailure_banner(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the blog list into the _blog callbacks; it can run alongside the other fetches because
     * none of them shares its wait indicator.
     */
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            retrofitApiInterface.Get_Blogs(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Blogs>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Blogs> response) {
                    mainView.removeWait_blog();
                    if (response.code() == 200) {
                        // The parsed Ser_Blogs body is passed as is, with no filtering or copying
                        // in the presenter.
                        mainView.Responce_blog(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_blog(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_blog();
                    mainView.onFailure_blog(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads categories as Ser_Category, a model type from the forum package, so changes to that
     * class also affect what this screen receives.
     */
    public void getCategories() {
        mainView.showWait_category();
        try {
            retrofitApiInterface.Get_Categories(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Category>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Category> response) {
                    mainView.removeWait_category();
                    if (response.code() == 200) {
                        // Handed to the view unchanged on status 200.
                        mainView.Responce_category(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_category(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_category();
                    mainView.onFailure_category(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Fetches the files of category_id, forwarding deviceId and language and then the fixed
     * arguments "", 0, 1, 0 and 33. The request is identical to getCatregorySingle's; only the
     * view callbacks differ, so the caller chooses which section gets the result by which method
     * it calls.
     */
    public void getCatregoryGift(String deviceId, String language, String category_id) {
        mainView.showWait_category_gift();
        try {
            retrofitApiInterface.get_files(deviceId, language, category_id, "", 0, 1, 0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Products_Single> response) {
                    mainView.removeWait_category_gift();
                    if (response.code() == 200) {
                        // The Ser_Products_Single body goes to the gift section's callback only.
                        mainView.Responce_category_gift(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_category_gift(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_category_gift();
                    mainView.onFailure_category_gift(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Mirror of getCatregoryGift: calling both with the same category_id sends two identical
     * requests whose results go to the _gift and _single callbacks respectively.
     */
    public void getCatregorySingle(String deviceId, String language, String category_id) {
        mainView.showWait_category_single();
        try {
            retrofitApiInterface.get_files(deviceId, language, category_id, "", 0, 1, 0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Products_Single> response) {
                    mainView.removeWait_category_single();
                    if (response.code() == 200) {
                        // Delivered to the single-category section; a parallel gift request with
                        // the same arguments is handled wholly separately.
                        mainView.Responce_category_single(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_category_single(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_category_single();
                    mainView.onFailure_category_single(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Main listing load: every argument is forwarded unchanged, and the fixed string "1.2.1" is
     * appended as the last argument. It drives the unsuffixed showWait, removeWait, Responce,
     * onServerFailure and onFailure callbacks.
     */
    public void getDataHome(String uuid, String language, String api_token, String appLanguage, int page, String sort, String filter, String category, int theme_type, String name_search) {
        mainView.showWait();
        try {
            // The only request here that sends no trailing 33; its last argument is the fixed
            // string instead.
            retrofitApiInterface.getDataHome(uuid, language, api_token, appLanguage, page, sort, filter, category, theme_type, name_search, "1.2.1").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_First_Page>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_First_Page> response) {
                    mainView.removeWait();
                    if (response.code() == 200) {
                        // Repeated calls with different page values each deliver their own
                        // Ser_First_Page to this same callback, in whatever order the replies
                        // arrive.
                        mainView.Responce(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        // Non-2xx statuses give a null body here, as with the other fetches.
                        mainView.onServerFailure(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait();
                    mainView.onFailure(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Sends 1, 0 and 33; the reply type Ser_Trainings_Free differs from the Ser_Trainings used by
     * getShopProducts and getTrains.
     */
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            retrofitApiInterface.Get_Free_Files(1, 0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Trainings_Free>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Trainings_Free> response) {
                    mainView.removeWait_free_files();
                    if (response.code() == 200) {
                        // On status 200 the free-files body goes straight to the view.
                        mainView.Responce_free_files(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_free_files(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_free_files();
                    mainView.onFailure_free_files(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * The hashtag list arrives as Ser_Carets and is routed to the _tag callbacks.
     */
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            retrofitApiInterface.Get_HashTags(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Carets>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Carets> response) {
                    mainView.removeWait_tag();
                    if (response.code() == 200) {
                        // Delivered unchanged to the tag section on status 200.
                        mainView.Responce_tag(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_tag(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_tag();
                    mainView.onFailure_tag(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Shares the Ser_Trainings reply type with getTrains, but uses its own endpoint, sends no
     * session values and has its own callbacks.
     */
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            retrofitApiInterface.Get_ShopProducts(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Trainings>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Trainings> response) {
                    mainView.removeWait_shop_product();
                    if (response.code() == 200) {
                        // The shop-product section receives the body only on status 200.
                        mainView.Responce_shop_product(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_shop_product(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_shop_product();
                    mainView.onFailure_shop_product(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads slider data as Ser_Sliders into the _slider callbacks, independent of the ad, banner
     * and special-offer fetches that parse the same type.
     */
    public void getSliders() {
        mainView.showWait_slider();
        try {
            retrofitApiInterface.Get_Slider(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Sliders>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Sliders> response) {
                    mainView.removeWait_slider();
                    if (response.code() == 200) {
                        // Body passed on unchanged on status 200.
                        mainView.Responce_slider(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_slider(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_slider();
                    mainView.onFailure_slider(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Same flow and reply type as getSliders, against the special-offer endpoint and its
     * _special_offer callbacks.
     */
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            retrofitApiInterface.Get_Special_Offer(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Sliders>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Sliders> response) {
                    mainView.removeWait_special_offer();
                    if (response.code() == 200) {
                        // The Ser_Sliders body reaches only the special-offer callback.
                        mainView.Responce_special_offer(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_special_offer(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_special_offer();
                    mainView.onFailure_special_offer(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads stories into the _Stories callbacks, whose names use a capital S unlike the other
     * suffixes.
     */
    public void getStories() {
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Stories>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Stories> response) {
                    mainView.removeWait_Stories();
                    if (response.code() == 200) {
                        // Delivered unchanged on status 200.
                        mainView.Responce_Stories(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_Stories(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_Stories();
                    mainView.onFailure_Stories(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Loads the teacher list as Ser_Teacher into the _teacher callbacks, sending only 0 and 33.
     */
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            retrofitApiInterface.Get_Teachers(0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Teacher>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Teacher> response) {
                    mainView.removeWait_teacher();
                    if (response.code() == 200) {
                        // The teacher section receives the body only on status 200.
                        mainView.Responce_teacher(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_teacher(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_teacher();
                    mainView.onFailure_teacher(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * The only fetch that depends on stored session data: uuid and api token are read from
     * sharedPreference when this method runs, so any update to them must be saved before the call
     * for the new values to be sent.
     */
    public void getTrains() {
        mainView.showWait_training();
        try {
            // Both values are read on the calling thread while the request is being built, before
            // the network call moves to the io scheduler.
            retrofitApiInterface.Get_Trains(sharedPreference.get_uuid(), sharedPreference.get_api_token(), 0, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Trainings>>() {

                @Override
                public void onSubscribe(Disposable d) {
                    disposable.add(d);
                }

                @Override
                public void onNext(Response<Ser_Trainings> response) {
                    mainView.removeWait_training();
                    if (response.code() == 200) {
                        // A 200 delivers the trainings list; a 401 still goes to blockUser, as
                        // with the fetches that send no token.
                        mainView.Responce_training(response.body());
                    } else if (response.code() == 401) {
                        mainView.blockUser();
                    } else if (response.code() == 409) {
                        mainView.blockDevice();
                    } else {
                        mainView.onServerFailure_training(response.body());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mainView.removeWait_training();
                    mainView.onFailure_training(e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
        } catch (NumberFormatException ex) {
            Log.i("numberformat", "");
        }
    }

    /**
     * Call when the screen is torn down: disposing cancels every unfinished request, so no view
     * callback runs on a destroyed view afterwards.
     */
    public void onDestroy() {
        if (disposable != null) {
            // The container stays disposed from here on; any fetch later started on this presenter
            // is cancelled the moment its subscription is added.
            disposable.dispose();
            disposable.clear();
        }
    }
}
