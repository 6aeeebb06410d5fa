/*
 * Declares the Dagger component that fills the injected members of the app's activities, fragments
 * and dialogs, and of the webinar screens, using ApplicationModule and the Retrofit and Glide
 * RequestManager that NetComponent exposes. A NetComponent must be built first, because this
 * component is built on top of it. Then a screen instance is passed to its matching inject method
 * before the screen reads any injected field. Every method is a void members-injection method, and
 * Dagger decides what to inject from the parameter type alone, never from the method name.
 */
package garvidor.companyapp.training.Network;

import dagger.Component;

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

/**
 * As a component dependency, NetComponent supplies only what its provision methods return, here
 * Retrofit and RequestManager. An injected field of type OkHttpClient, Gson or Cache can therefore
 * only be satisfied if ApplicationModule provides that type itself.
 */
@Component(dependencies = NetComponent.class, modules = ApplicationModule.class)
@RetrofitScope
public interface ApplicationComponent {

    void inject_check_code(Splash splash);

    /**
     * Takes the same type, Splash, as inject_check_code. Dagger produces the same members
     * injection for both, so either call fills the same members, and calling both simply assigns
     * them twice.
     */
    void inject_splash(Splash splash);

    /**
     * Injects Act_Shared, so the word dialog in the name has no effect on what gets filled.
     */
    void inject_dialog_shared(Act_Shared act_shared);

    void inject_activation(Act_Activation act_activation);

    void inject_first_page(Act_Main act_main);

    /**
     * Receives Frg_AllDiscuss; the fields filled are those declared for that fragment type.
     */
    void inject_question(Frg_AllDiscuss frgAllDiscuss);

    /**
     * Accepts Act_Category_Single; Dagger matches the object by this parameter type only.
     */
    void inject_Trainlist(Act_Category_Single act_Trainlist2);

    void inject_Myquestion(Frg_MyDiscuss frgMyDiscuss);

    /**
     * Members injection follows the declared parameter type, so a subclass passed here would get
     * only the members this type declares. That is why each forum fragment type has its own
     * method.
     */
    void inject_forum_first(Frg_Forum_First frgForumFirst);

    void inject_forum_second(Frg_Forum_Second frgForumSecond);

    void inject_forum_third(Frg_Forum_Third frgForumThird);

    void inject_forum_create(Act_Forum_Create Act_Forum_create);

    void inject_froum_single(Act_ForumSingle act_ForumSingle);

    void inject_mytrains_list(Act_MyTrains act_MyTrains);

    /**
     * Fills the members of Act_DiscussSingle.
     */
    void inject_single_question(Act_DiscussSingle act_single_question);


    void inject_introduce_list(Act_Introduce_List act_introduce_list);

    /**
     * Dialogs are injected the same way as activities: Dagger does not care which Android base
     * class the parameter extends.
     */
    void inject_introduce_Add_Check(Dialog_SendPhone mDialog_introduce_list);

    /**
     * Fills the members of Dialog_EditProfile, so it must be called on the dialog instance itself
     * before those fields are used.
     */
    void inject_edit_profile(Dialog_EditProfile mDialog_EditProfile);

    /**
     * Classes from the webinar packages share this graph, so a RetrofitScope binding they receive
     * is the same instance other screens get from the same component.
     */
    void inject_webinarActivity(WebinarActivity webinarActivity);

    void inject_webinarCategoryActivity(WebinarCategoryActivity webinarCategoryActivity);

    void inject_webinar_single(WebinarSingleActivity webinarSingleActivity);

    void inject_act_rate_supporter(Act_RateSupporter act_rate_supporter);

    void inject_act_userComments(Act_UserComments act_userComments);

    void inject_train_single(Act_Training_Single act_training_single);

    void inject_blog_list(Act_List_All_blog act_list_all_blog);

    /**
     * Injects Act_UsersResults from the webinar package.
     */
    void inject_resultsUsers_list(Act_UsersResults act_usersResults_List);

    void inject_alltrain_list(Act_List_All_Train act_list_all_train);

    /**
     * Parameter type is Frg_Type_File; that type, not the method name, decides what is filled.
     */
    void inject_video_file(Frg_Type_File frg_map);

    void inject_allchannel_list(Act_List_All_Channel act_list_all_channel);

    void inject_channel_single(Act_ChannelSingle act_channel_single);

    void inject_channel_comment(Act_ChannelComment act_channel_comment);

    void inject_allshop_list(Act_List_All_Shop act_list_all_shop);

    void inject_teacher_single(Act_Teachers_Single act_teachers_single);

    void inject_single_blog(Act_BlogSingle act_blog_single);

    /**
     * Injects Act_List_All_Caters.
     */
    void inject_allcarets_list(Act_List_All_Caters act_list_all_hashtag);

    void inject_Single_Post_Hashtag(Act_Single_post_Hashtag act_single_post_hashtag);

    void inject_favorite_list(Act_FavProduct act_favorite);

    void inject_fav_blog(Act_FavBlog act_fav_blog);

    /**
     * This method and the next two share the parameter name mAct_ShopProductSingle, but each
     * accepts a different type: Act_ShopProductSingle, Act_AddComment and Act_CommentProduct.
     */
    void inject_ShopProductSingle(Act_ShopProductSingle mAct_ShopProductSingle);

    void inject_Addcomment(Act_AddComment mAct_ShopProductSingle);

    void inject_commentproduct(Act_CommentProduct mAct_ShopProductSingle);

    void inject_create_factor(Act_CreateFactor mAct_CreateFactor);

    /**
     * Fills Dialog_Codeoffe_wallet. Its sibling inject_payment fills Dialog_Codeoff, and neither
     * method injects the other class.
     */
    void inject_payment_wallet(Dialog_Codeoffe_wallet mDialog_payment_wallet);

    void inject_myPayments(Frg_MyPayments frg_myPayments);

    void inject_payment(Dialog_Codeoff mDialog_payment);

    /**
     * Accepts Act_WalletCharge, even though the parameter is named mDialog_payment1.
     */
    void inject_walletcharge(Act_WalletCharge mDialog_payment1);

    /**
     * Overloaded with the method taking Act_Single_order. Dagger accepts equal names as long as
     * the parameter types differ, and Java picks the overload from the static type at the call
     * site.
     */
    void inject_Order_list(Act_OrderList mAct_OrderList);

    void inject_best_seller(Frg_Best_Seller frg_best_seller);

    /**
     * Second inject_Order_list overload; it fills Act_Single_order, not Act_OrderList.
     */
    void inject_Order_list(Act_Single_order act_single_order);

    void inject_new_address(Act_add_new_address mAct_add_new_address);

    void inject_compelete_info(Act_CompeleteInfo act_compeleteInfo);

    void inject_supporter(Act_Supporter act_supporter);

    void inject_send_support_message(Act_SendSupportMessage act_support_message);

    void inject_support_single(Act_Support_Single act_support_single);

    /**
     * Injects the fragment Frg_TicketFani, which is separate from the activities in the Support
     * package.
     */
    void inject_single_ticket_fani(Frg_TicketFani frg_ticketFani);

    /**
     * Accepts Act_Support; the parameter name mAct_introduce_admin plays no part in injection.
     */
    void inject_support(Act_Support mAct_introduce_admin);

    void inject_history_reagent(Act_History_Reagent mAct_history_reagent);

    void inject_reagent_subset(Frg_Subsets frg_reagent_subset);

    void inject_free_file(Act_FreeFileList mAct_FreeFileList);

    void inject_offline_course(Act_Offline_Course act_offline_course);


    void inject_message_single(Act_Message_Single act_message_single);

    void inject_Message(Act_Message act_message);

    void inject_dialog_vote(Dialog_Vote dialog_vote);
    /**
     * Two distinct vote dialogs, Dialog_Vote and Dialog_vote_product, each need their own method,
     * since injection is keyed by type.
     */
    void inject_dialog_voteproduct(Dialog_vote_product dialog_voteproduct);




    /**
     * Injecting this activity does not reach its fragments. Frg_Profile is filled only through
     * inject_profile, called on the fragment instance.
     */
    void inject_profilewith_fragment(Act_Profile_with_fragment act_profile);

    void inject_profile(Frg_Profile frg_profile);


    void inject_dialog_device(Dialog_Device dialog_device);


    void inject_dialog_waySendCode(Dialog_WaySendCode dialog_waySendCode);

    void inject_login(Act_Login act_login);

    /**
     * Fills Act_Register; the parameter name register does not affect injection.
     */
    void inject_register(Act_Register register);

    void inject_user_favorite(Act_User_Favorite mAct_user_favorite);

    /**
     * Injects Frg_User_Favorite; Act_User_Favorite above is a separate type with its own method.
     */
    void inject_user_favorite_course(Frg_User_Favorite mAct_user_favorite_course);

    void inject_upload_question(Act_UploadMessage mAct_upload_question);

    void inject_dialog_shared_train(Act_Shared_Train act_shared_train);

    /**
     * Accepts Dialog_SelectCategory, even though the parameter is named mAct_upload_question.
     */
    void inject_dialog_select_category(Dialog_SelectCategory mAct_upload_question);

    void inject_push(Act_Setting_Push act_setting_push);

    void inject_learning_app(Act_Learning_App act_learning_app);

    /**
     * Overloaded with the version taking Act_contact_new. Both names resolve by argument type, so
     * each activity gets only its own members.
     */
    void inject_about_us(Act_contact act_contact);

    void inject_about_us(Act_contact_new act_contact_new);

    void inject_Special_Offer(Special_offerAct special_offerAct);

    void inject_category(Act_Category act_category);

    /**
     * The three training fragments below and Frg_Description each need their own call, from their
     * own instance.
     */
    void inject_training_type(Frg_Training_Type frg_training_type);

    void inject_course_info_percent(Frg_Training_Percent frg_training_percent);

    void inject_course_info(Frg_Training frg_training);

    void inject_course_description(Frg_Description frg_description);

    void inject_list_comments(Frg_Comments frg_list_comments);

    /**
     * Search fragments; each one is injected separately by its concrete type.
     */
    void inject_frg_product(Frg_Product frg_product);

    void inject_frg_train(Frg_Train frg_train);

    void inject_frg_file(Frg_File frg_file);

    /**
     * Takes Frg_Fasl, although the parameter is named frg_file.
     */
    void inject_frg_fasl(Frg_Fasl frg_file);

    /**
     * Hashtag fragments: train, channel, file and forum each have a distinct type, and so a
     * distinct method.
     */
    void inject_frg_hashtag_train(Frg_Hashtag_Train frg_train);

    void inject_frg_hashtag_channel(Frg_Hashtag_channel frg_Channel);

    void inject_frg_hashtag_file(Frg_Hashtag_File frg_File);

    void inject_frg_hashtag_forum(Frg_Hashtag_Forum frg_Forum);

    /**
     * Fills Frg_Reagent; the reagent list screens use the methods that follow.
     */
    void inject_reagent(Frg_Reagent frg_file);

    void inject_reagent_request_deposit(Act_Request_Deposit act_request_deposit);

    void inject_MoreTeacher(Act_MoreTeacher act_moreTeacher);

    /**
     * Overloaded with the version taking Act_List_Buy_Packet_Check; the overload is chosen by the
     * argument's static type.
     */
    void inject_packet_list(Act_List_Buy_Packet act_myOrdes);

    void inject_packet_list(Act_List_Buy_Packet_Check act_List_buy_packet_check);

    /**
     * Injects Act_Course_Single_New.
     */
    void inject_cource_single(Act_Course_Single_New mAct_Course_Single);


}
