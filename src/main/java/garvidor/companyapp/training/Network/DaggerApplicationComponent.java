/*
 * Implements ApplicationComponent by handing one RetrofitApiInterface to screens, fragments and
 * dialogs. It is built through Builder, which needs a NetComponent and falls back to a new
 * ApplicationModule when none is given. The constructor wraps the module's
 * providesRetrofitApiInterface in a DoubleCheck provider, so netComponent.retrofit() is first
 * called at the first injection and every later injection gets that same object. Most inject
 * methods write a field of the target directly; a few pass the value to a static MembersInjector
 * method of the target's class instead.
 */
package garvidor.companyapp.training.Network;

import garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity.Act_add_new_address;
import garvidor.companyapp.training.Base_Partion.Bascket.Comment.Act_CommentProduct;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateComment.Act_AddComment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog.Act_FavBlog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment.Act_ChannelComment;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_new;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Description.Frg_Description;
import garvidor.companyapp.training.Base_Partion.Course.Fragment.Type_File.Frg_Type_File;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate.Act_Forum_Create;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Dialog.Dialog_SelectCategory;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_First;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Second;
import garvidor.companyapp.training.Base_Partion.Forum.Fragment.Frg_Forum_Third;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Act_Single_Post_Hashtag.Act_Single_post_Hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_List_All_Caters;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Introduce.Dialog.Dialog_SendPhone;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate.Act_RateSupporter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Send.Act_SendSupportMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single.Act_Support_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Frg_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Base_Partion.Reagent.Frg_Reagent;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Act_History_Reagent;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Act_Request_Deposit;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Frg_Best_Seller;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Frg_Subsets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog.Dialog_WaySendCode;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.MyPayments.Frg_MyPayments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Fragment.Profile.Frg_Profile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit.Dialog_EditProfile;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register.Act_Register;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.devices.Dialog_Device;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Fasl;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_File;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Product;
import garvidor.companyapp.training.Base_Partion.Search.Fragment.Frg_Train;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog.Dialog_vote_product;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import webinar.UserComment.Act_UserComments;
import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_new_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate.Act_RateSupporter_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Frg_TicketFani_MembersInjector;
import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the form Dagger generates (no annotation processing in this build). Every
 * inject_x assigns the target's RetrofitApiInterface field; the interface is created once per
 * component from the NetComponent's Retrofit (RetrofitScope).
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * A caching provider that holds the interface after its first get().
     */
    private final Provider<RetrofitApiInterface> retrofitApiProvider;

    /**
     * Keeps neither module nor component in fields; the lambda captures both, so they live as long
     * as this component does.
     */
    private DaggerApplicationComponent(NetComponent netComponent, ApplicationModule applicationModule) {
        // DoubleCheck runs the lambda at most once and locks around that first run, so two threads
        // injecting at the same moment still share one result. The cast fixes the Provider type
        // the lambda implements.
        this.retrofitApiProvider = DoubleCheck.provider(
                (Provider<RetrofitApiInterface>) () -> applicationModule.providesRetrofitApiInterface(netComponent.retrofit()));
    }

    /**
     * The only way to get a Builder, because the constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every inject method goes through here, so whichever injection comes first triggers the
     * creation of the interface.
     */
    private RetrofitApiInterface api() {
        return retrofitApiProvider.get();
    }

    /**
     * Does the same as inject_splash: both write Splash.apiService, and calling both is harmless
     * because the same instance is written twice.
     */
    @Override
    public void inject_check_code(Splash target) {
        target.apiService = api();
    }

    /**
     * The other Splash entry point; if no earlier injection has run, this one creates the
     * interface.
     */
    @Override
    public void inject_splash(Splash target) {
        target.apiService = api();
    }

    /**
     * Act_Shared here and Act_Shared_Train in inject_dialog_shared_train are different classes
     * that get the same instance.
     */
    @Override
    public void inject_dialog_shared(Act_Shared target) {
        target.retrofitApi = api();
    }

    /**
     * What is handed out does not depend on the target or on any state kept here, only on
     * netComponent.retrofit() at first use.
     */
    @Override
    public void inject_activation(Act_Activation target) {
        target.retrofitApi = api();
    }

    /**
     * Act_Main names its field apiInterface; the object written is the same shared one.
     */
    @Override
    public void inject_first_page(Act_Main target) {
        target.apiInterface = api();
    }

    /**
     * Frg_AllDiscuss here and Frg_MyDiscuss in inject_Myquestion get one shared interface.
     */
    @Override
    public void inject_question(Frg_AllDiscuss target) {
        target.retrofitApi = api();
    }

    /**
     * inject_Trainlist takes Act_Category_Single; inject_category further down takes Act_Category,
     * which is a different class.
     */
    @Override
    public void inject_Trainlist(Act_Category_Single target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_Myquestion(Frg_MyDiscuss target) {
        target.retrofitApi = api();
    }

    /**
     * The three forum fragments each get the same instance, so the order in which they are
     * injected does not matter.
     */
    @Override
    public void inject_forum_first(Frg_Forum_First target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_forum_second(Frg_Forum_Second target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_forum_third(Frg_Forum_Third target) {
        target.retrofitApi = api();
    }

    /**
     * Act_Forum_Create and Act_ForumSingle below get the object the forum fragments got.
     */
    @Override
    public void inject_forum_create(Act_Forum_Create target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_froum_single(Act_ForumSingle target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_mytrains_list(Act_MyTrains target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_single_question(Act_DiscussSingle target) {
        target.retrofitApi = api();
    }

    /**
     * Act_Introduce_List and Dialog_SendPhone below each receive the one instance through their
     * own field write.
     */
    @Override
    public void inject_introduce_list(Act_Introduce_List target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_introduce_Add_Check(Dialog_SendPhone target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_edit_profile(Dialog_EditProfile target) {
        target.retrofitApi = api();
    }

    /**
     * The three webinar screens come from the webinar package, but the field write is the same as
     * for the training screens.
     */
    @Override
    public void inject_webinarActivity(WebinarActivity target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_webinarCategoryActivity(WebinarCategoryActivity target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_webinar_single(WebinarSingleActivity target) {
        target.retrofitApi = api();
    }

    /**
     * Passes the value through the class's MembersInjector static method instead of writing a
     * field; the argument is still the cached interface.
     */
    @Override
    public void inject_act_rate_supporter(Act_RateSupporter target) {
        Act_RateSupporter_MembersInjector.injectRetrofitApiInterface(target, api());
    }

    /**
     * Act_UserComments, and Act_UsersResults at inject_resultsUsers_list, are webinar-package
     * classes fed the same way.
     */
    @Override
    public void inject_act_userComments(Act_UserComments target) {
        target.retrofitApi = api();
    }

    /**
     * The field on Act_Training_Single is named retrofitApiInterface, not retrofitApi.
     */
    @Override
    public void inject_train_single(Act_Training_Single target) {
        target.retrofitApiInterface = api();
    }

    @Override
    public void inject_blog_list(Act_List_All_blog target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_resultsUsers_list(Act_UsersResults target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_alltrain_list(Act_List_All_Train target) {
        target.retrofitApi = api();
    }

    /**
     * Takes Frg_Type_File whatever the method name says; the effect is one field write.
     */
    @Override
    public void inject_video_file(Frg_Type_File target) {
        target.retrofitApi = api();
    }

    /**
     * The channel list, a single channel and channel comments all share one instance.
     */
    @Override
    public void inject_allchannel_list(Act_List_All_Channel target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_channel_single(Act_ChannelSingle target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_channel_comment(Act_ChannelComment target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_allshop_list(Act_List_All_Shop target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_teacher_single(Act_Teachers_Single target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_single_blog(Act_BlogSingle target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_allcarets_list(Act_List_All_Caters target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_Single_Post_Hashtag(Act_Single_post_Hashtag target) {
        target.retrofitApi = api();
    }

    /**
     * Act_FavProduct and Act_FavBlog below are separate classes that use the same field name,
     * retrofitApi.
     */
    @Override
    public void inject_favorite_list(Act_FavProduct target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_fav_blog(Act_FavBlog target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_ShopProductSingle(Act_ShopProductSingle target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_Addcomment(Act_AddComment target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_commentproduct(Act_CommentProduct target) {
        target.retrofitApi = api();
    }

    /**
     * The factor screen, the two payment dialogs and the wallet charge all get the same interface,
     * and none of these writes depends on the order in which they run.
     */
    @Override
    public void inject_create_factor(Act_CreateFactor target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_payment_wallet(Dialog_Codeoffe_wallet target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_myPayments(Frg_MyPayments target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_payment(Dialog_Codeoff target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_walletcharge(Act_WalletCharge target) {
        target.retrofitApi = api();
    }

    /**
     * An overloaded name: this inject_Order_list takes Act_OrderList and the one below takes
     * Act_Single_order, and Java picks between them by the static type of the argument.
     */
    @Override
    public void inject_Order_list(Act_OrderList target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_best_seller(Frg_Best_Seller target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_Order_list(Act_Single_order target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_new_address(Act_add_new_address target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_compelete_info(Act_CompeleteInfo target) {
        target.retrofitApi = api();
    }

    /**
     * Goes through Act_Supporter's MembersInjector static method with the cached interface instead
     * of writing a field here.
     */
    @Override
    public void inject_supporter(Act_Supporter target) {
        Act_Supporter_MembersInjector.injectRetrofitInterface(target, api());
    }

    /**
     * The support screens below, from sending to single ticket, share the one instance.
     */
    @Override
    public void inject_send_support_message(Act_SendSupportMessage target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_support_single(Act_Support_Single target) {
        target.retrofitApi = api();
    }

    /**
     * Frg_TicketFani is also filled through its MembersInjector static method.
     */
    @Override
    public void inject_single_ticket_fani(Frg_TicketFani target) {
        Frg_TicketFani_MembersInjector.injectRetrofitInterface(target, api());
    }

    @Override
    public void inject_support(Act_Support target) {
        target.retrofitApi = api();
    }

    /**
     * Act_History_Reagent and Frg_Subsets here, and Frg_Reagent, Act_Request_Deposit and
     * Frg_Best_Seller elsewhere, all get the same interface.
     */
    @Override
    public void inject_history_reagent(Act_History_Reagent target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_reagent_subset(Frg_Subsets target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_free_file(Act_FreeFileList target) {
        target.retrofitApi = api();
    }

    /**
     * Act_Offline_Course is filled through its MembersInjector static method with the cached
     * interface.
     */
    @Override
    public void inject_offline_course(Act_Offline_Course target) {
        Act_Offline_Course_MembersInjector.injectRetrofitApiInterface(target, api());
    }

    @Override
    public void inject_message_single(Act_Message_Single target) {
        target.retrofitApi = api();
    }

    /**
     * Act_Message names its field retrofitApiInterface, while Act_Message_Single above uses
     * retrofitApi.
     */
    @Override
    public void inject_Message(Act_Message target) {
        target.retrofitApiInterface = api();
    }

    /**
     * Dialog_Vote and Dialog_vote_product each have their own method name, so there is no overload
     * to resolve.
     */
    @Override
    public void inject_dialog_vote(Dialog_Vote target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_dialog_voteproduct(Dialog_vote_product target) {
        target.retrofitApi = api();
    }

    /**
     * The profile activity and its Frg_Profile fragment each get their own write of the one
     * instance.
     */
    @Override
    public void inject_profilewith_fragment(Act_Profile_with_fragment target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_profile(Frg_Profile target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_dialog_device(Dialog_Device target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_dialog_waySendCode(Dialog_WaySendCode target) {
        target.retrofitApi = api();
    }

    /**
     * Login and register use the same interface as every other screen, so nothing here changes
     * with the user's state.
     */
    @Override
    public void inject_login(Act_Login target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_register(Act_Register target) {
        target.retrofitApi = api();
    }

    /**
     * Act_User_Favorite uses the field name retrofitApiInterface, while Frg_User_Favorite below
     * uses retrofitApi.
     */
    @Override
    public void inject_user_favorite(Act_User_Favorite target) {
        target.retrofitApiInterface = api();
    }

    @Override
    public void inject_user_favorite_course(Frg_User_Favorite target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_upload_question(Act_UploadMessage target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_dialog_shared_train(Act_Shared_Train target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_dialog_select_category(Dialog_SelectCategory target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_push(Act_Setting_Push target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_learning_app(Act_Learning_App target) {
        target.retrofitApi = api();
    }

    /**
     * An overload pair: this inject_about_us takes Act_contact and writes a field, and the next
     * takes Act_contact_new and uses its MembersInjector.
     */
    @Override
    public void inject_about_us(Act_contact target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_about_us(Act_contact_new target) {
        Act_contact_new_MembersInjector.injectRetrofitInterface(target, api());
    }

    @Override
    public void inject_Special_Offer(Special_offerAct target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_category(Act_Category target) {
        target.retrofitApi = api();
    }

    /**
     * Frg_Training_Type, Frg_Training_Percent and Frg_Training each take the same instance.
     */
    @Override
    public void inject_training_type(Frg_Training_Type target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_course_info_percent(Frg_Training_Percent target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_course_info(Frg_Training target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_course_description(Frg_Description target) {
        target.retrofitApi = api();
    }

    /**
     * Frg_Comments names its field retrofitApiInterface.
     */
    @Override
    public void inject_list_comments(Frg_Comments target) {
        target.retrofitApiInterface = api();
    }

    /**
     * The four search fragments, from product to section, get one shared interface.
     */
    @Override
    public void inject_frg_product(Frg_Product target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_train(Frg_Train target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_file(Frg_File target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_fasl(Frg_Fasl target) {
        target.retrofitApi = api();
    }

    /**
     * The four hashtag fragments get the same instance as Act_Single_post_Hashtag.
     */
    @Override
    public void inject_frg_hashtag_train(Frg_Hashtag_Train target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_hashtag_channel(Frg_Hashtag_channel target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_hashtag_file(Frg_Hashtag_File target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_frg_hashtag_forum(Frg_Hashtag_Forum target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_reagent(Frg_Reagent target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_reagent_request_deposit(Act_Request_Deposit target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_MoreTeacher(Act_MoreTeacher target) {
        target.retrofitApi = api();
    }

    /**
     * An overload pair: Act_List_Buy_Packet gets a field write, and Act_List_Buy_Packet_Check
     * below goes through its MembersInjector.
     */
    @Override
    public void inject_packet_list(Act_List_Buy_Packet target) {
        target.retrofitApi = api();
    }

    @Override
    public void inject_packet_list(Act_List_Buy_Packet_Check target) {
        Act_List_Buy_Packet_Check_MembersInjector.injectRetrofitInterface(target, api());
    }

    @Override
    public void inject_cource_single(Act_Course_Single_New target) {
        target.retrofitApi = api();
    }

    /**
     * Collects the two inputs; the setters may be called in any order and more than once, and the
     * last value wins.
     */
    public static final class Builder {
        private NetComponent netComponent;

        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder netComponent(NetComponent netComponent) {
            // Rejects null at once with a NullPointerException instead of failing later in
            // build().
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            // Throws IllegalStateException naming NetComponent when netComponent was never set.
            Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
            // ApplicationModule has a no-argument constructor and no fields, so a fresh one serves
            // when none was given.
            if (applicationModule == null) {
                applicationModule = new ApplicationModule();
            }
            // Each build() makes a new component with its own cached interface.
            return new DaggerApplicationComponent(netComponent, applicationModule);
        }
    }
}
