/*
 * Declares the HTTP endpoints as Retrofit methods, which a Retrofit instance such as the one
 * NetModule_ProvideRetrofitFactory supplies turns into a proxy, resolving each relative path
 * against its base URL. GET methods put arguments in the query string through @Query, while
 * @FormUrlEncoded POST methods send them as a form body through @Field; upload_File alone is
 * multipart. All methods but two return Observable<Response<T>>, which needs an RxJava call
 * adapter on that Retrofit; an HTTP error status then arrives as a Response whose isSuccessful is
 * false, and only transport or parsing failures reach onError. The two Call methods do nothing
 * until execute or enqueue.
 */
package garvidor.companyapp.training.Network;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models.Ser_OrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Questions;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import io.reactivex.Observable;
import webinar.model.SerWebinar;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

// Every call of the app. "mode" is the 0 the callers pass, "build" the trailing 33.
// Home calls live under v1/firstpage/, where NetModule adds api_token and uuid.
public interface RetrofitApiInterface {

    // ---- start, session, push
    @GET("v1/config")
    Call<Ser_ApplicationConfig> getConfig(@Query("app_id") String appId, @Query("build") int build);

    /**
     * Sends uuid and api_token as query parameters, so they appear in the request URL; a null
     * String is left out of the query entirely, while the three int values are always sent.
     */
    @GET("v1/sort-config")
    Observable<Response<Ser_SortConfigs>> getSort_Config(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("mode") int mode, @Query("build") int build, @Query("sdk") int sdk);

    /**
     * The order here is uuid then api_token, the reverse of several other methods, and both are
     * Strings, so a swapped call still compiles.
     */
    @FormUrlEncoded
    @POST("v1/auth/logout")
    Observable<Response<Ser_Status_Change>> logout(@Field("uuid") String uuid, @Field("api_token") String apiToken,
            @Field("device_id") String deviceId, @Field("mac") String mac, @Field("mode") int mode, @Field("build") int build);

    /**
     * Despite the method name, this posts to the login endpoint with mobile, dial_code and way,
     * and the reply is only a Ser_Status_Change; the typed Ser_Activation reply comes from
     * verify_code, which repeats mobile and dial_code and adds code.
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Observable<Response<Ser_Status_Change>> store_number(@Field("mobile") String mobile, @Field("dial_code") String dialCode,
            @Field("way") String way, @Field("device_id") String deviceId, @Field("mac") String mac,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Every value is in the form body, so the code never appears in the URL; device_id and mac are
     * sent here just as on login, logout and both push-token calls.
     */
    @FormUrlEncoded
    @POST("v1/auth/verify")
    Observable<Response<Ser_Activation>> verify_code(@Field("mobile") String mobile, @Field("dial_code") String dialCode,
            @Field("code") String code, @Field("device_id") String deviceId, @Field("mac") String mac,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Same endpoint and fields as Send_PushTokenService; this variant is reactive and parses the
     * reply as Ser_User_Update through the configured converter.
     */
    @FormUrlEncoded
    @POST("v1/push-token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("token") String token, @Field("device_id") String deviceId, @Field("mac") String mac,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Returns the raw ResponseBody with no conversion, and as a Call it runs only on execute or
     * enqueue; whoever receives the body must close it to release the connection.
     */
    @FormUrlEncoded
    @POST("v1/push-token")
    Call<ResponseBody> Send_PushTokenService(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("token") String token, @Field("device_id") String deviceId, @Field("mac") String mac,
            @Field("mode") int mode, @Field("build") int build);

    // ---- home
    @GET("v1/firstpage/home")
    Observable<Response<Ser_First_Page>> getDataHome(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("device_id") String deviceId, @Query("device_name") String deviceName, @Query("mode") int mode,
            @Query("os") String os, @Query("last_update") String lastUpdate, @Query("push_token") String pushToken,
            @Query("build") int build, @Query("mac") String mac, @Query("version") String version);

    /**
     * Sliders, ads, banners and special offers all decode into Ser_Sliders, so a change to that
     * model affects all four endpoints at once.
     */
    @GET("v1/firstpage/sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/ads")
    Observable<Response<Ser_Sliders>> Get_Ad(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/banners")
    Observable<Response<Ser_Sliders>> Get_Banner(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/special-offers")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Query("mode") int mode, @Query("build") int build);

    /**
     * Takes uuid and api_token, in that order, as query values of its own, unlike most home calls
     * here, which send only mode and build.
     */
    @GET("v1/firstpage/trainings")
    Observable<Response<Ser_Trainings>> Get_Trains(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("mode") int mode, @Query("build") int build);

    /**
     * Shares Ser_Category with getcategoryList, which reads v1/categories with a kind value
     * instead of going through the home path.
     */
    @GET("v1/firstpage/categories")
    Observable<Response<Ser_Category>> Get_Categories(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Query("mode") int mode, @Query("build") int build);

    /**
     * Home shop products come back as Ser_Trainings, the training model, not the
     * Ser_AllTrainsProducts_Model that get_shop_list uses.
     */
    @GET("v1/firstpage/shop-products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Query("mode") int mode, @Query("build") int build);

    @GET("v1/firstpage/blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Query("mode") int mode, @Query("build") int build);

    /**
     * Besides category-files, the only home list that takes a type filter; type, mode and build
     * are ints and so always present in the query.
     */
    @GET("v1/firstpage/free-files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Query("type") int type, @Query("mode") int mode,
            @Query("build") int build);

    /**
     * Paged file search within a category: page is always sent, while a null search or
     * category_uuid is omitted from the URL rather than sent empty; the reply shares
     * Ser_Products_Single with get_course.
     */
    @GET("v1/firstpage/category-files")
    Observable<Response<Ser_Products_Single>> get_files(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("category_uuid") String categoryUuid, @Query("search") String search, @Query("page") int page,
            @Query("type") int type, @Query("mode") int mode, @Query("build") int build);

    /**
     * Lives under v1/ rather than v1/firstpage/, so it sits outside the path where NetModule adds
     * credentials.
     */
    @GET("v1/about")
    Observable<Response<Ser_AboutUs>> Get_AboutUS(@Query("mode") int mode, @Query("build") int build);

    // ---- training
    @GET("v1/courses")
    Observable<Response<Ser_Products_Single>> get_course(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("product_uuid") String productUuid, @Query("source") String source, @Query("page") int page,
            @Query("type") int type, @Query("mode") int mode, @Query("build") int build);

    /**
     * Activates a subscription for one product_uuid; the reply is the generic Ser_Status_Change
     * that logout, login, product votes and discount codes also return.
     */
    @FormUrlEncoded
    @POST("v1/subscriptions")
    Observable<Response<Ser_Status_Change>> activeSubscription(@Field("uuid") String uuid, @Field("api_token") String apiToken,
            @Field("product_uuid") String productUuid, @Field("mode") int mode, @Field("build") int build);

    /**
     * type and note accompany the product in the form body; the reply has its own
     * Ser_Favorite_Store model rather than the shared status type.
     */
    @FormUrlEncoded
    @POST("v1/favorites")
    Observable<Response<Ser_Favorite_Store>> favorite_store(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("product_uuid") String productUuid, @Field("type") int type, @Field("note") String note,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Fetches the favorites tab definitions with no user credentials and reuses Ser_Products, the
     * same model get_mytraining_list returns.
     */
    @GET("v1/favorites/tabs")
    Observable<Response<Ser_Products>> get_tablayout_favotire(@Query("mode") int mode, @Query("build") int build);

    /**
     * Sends no mode value, unlike most calls here; is_active and page are ints, so they are always
     * present in the query.
     */
    @GET("v1/my-trainings")
    Observable<Response<Ser_Products>> get_mytraining_list(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("kind") String kind, @Query("is_active") int isActive, @Query("page") int page, @Query("build") int build);

    /**
     * kind is an int here but a String in get_mytraining_list and an int again in submit_vote, so
     * each caller must match its own signature.
     */
    @GET("v1/categories")
    Observable<Response<Ser_Category>> getcategoryList(@Query("kind") int kind, @Query("mode") int mode,
            @Query("build") int build);

    /**
     * Retrofit drops a null category_uuid or product_uuid from the query, so the server sees that
     * filter absent rather than empty; page, mode and build are always sent.
     */
    @GET("v1/webinars")
    Observable<Response<SerWebinar>> Get_Webinar_List(@Query("uuid") String uuid,
            @Query("api_token") String apiToken, @Query("category_uuid") String categoryUuid,
            @Query("product_uuid") String productUuid, @Query("page") int page, @Query("mode") int mode,
            @Query("build") int build);

    /**
     * Carries both a product_uuid and an int id, plus note and vote, but no mode field; every
     * value travels in the form body.
     */
    @FormUrlEncoded
    @POST("v1/products/vote")
    Observable<Response<Ser_Status_Change>> productVote(@Field("uuid") String uuid, @Field("api_token") String apiToken,
            @Field("product_uuid") String productUuid, @Field("note") String note, @Field("id") int id,
            @Field("vote") int vote, @Field("build") int build);

    // ---- tickets, messages, comments, discuss
    @GET("v1/tickets/messages")
    Observable<Response<Ser_Message_Detail>> getSupportSingle(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("search") String search, @Query("product_uuid") String productUuid, @Query("ticket_uuid") String ticketUuid,
            @Query("user_type") int userType, @Query("page") int page, @Query("mode") int mode, @Query("build") int build);

    /**
     * The POST twin of getSupportSingle on the same path: only the HTTP method tells reading a
     * ticket's messages apart from adding one, and user_type is an int that is always sent.
     */
    @FormUrlEncoded
    @POST("v1/tickets/messages")
    Observable<Response<Ser_Message>> setQuestionSupport(@Field("uuid") String uuid, @Field("api_token") String apiToken,
            @Field("text") String text, @Field("file_uuid") String fileUuid, @Field("title") String title,
            @Field("ticket_uuid") String ticketUuid, @Field("reply_uuid") String replyUuid, @Field("user_type") int userType,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Edit, delete and admin-delete all identify a message by ticket_uuid plus message_uuid and
     * all decode into Ser_Message_Store; edit alone adds text.
     */
    @FormUrlEncoded
    @POST("v1/tickets/messages/edit")
    Observable<Response<Ser_Message_Store>> editReplyToTicket(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("ticket_uuid") String ticketUuid, @Field("message_uuid") String messageUuid, @Field("text") String text,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * The credential order flips between these siblings: edit takes api_token first, while delete
     * and admin-delete take uuid first.
     */
    @FormUrlEncoded
    @POST("v1/tickets/messages/delete")
    Observable<Response<Ser_Message_Store>> deleteMessageTicket(@Field("uuid") String uuid, @Field("api_token") String apiToken,
            @Field("ticket_uuid") String ticketUuid, @Field("message_uuid") String messageUuid,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Its form fields are identical to the user delete above, so only the method a screen calls
     * decides which path is hit.
     */
    @FormUrlEncoded
    @POST("v1/tickets/messages/admin-delete")
    Observable<Response<Ser_Message_Store>> deleteMessageTicketByAdmin(@Field("uuid") String uuid,
            @Field("api_token") String apiToken, @Field("ticket_uuid") String ticketUuid,
            @Field("message_uuid") String messageUuid, @Field("mode") int mode, @Field("build") int build);

    // The ticket and upload-message forms both send parts api_token and uuid, target "message".
    @Multipart
    @POST("v1/files/upload")
    Observable<Response<Ser_Upload_File>> upload_File(@Part("api_token") RequestBody first, @Part("uuid") RequestBody second,
            @Part MultipartBody.Part file, @Query("target") String target, @Query("mode") int mode, @Query("build") int build);

    /**
     * Paged list for supporters scoped by product_uuid, with credentials in the query and
     * api_token first.
     */
    @GET("v1/supporters/chats")
    Observable<Response<Ser_Questions>> getChatListForSupporters(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("product_uuid") String productUuid, @Query("page") int page, @Query("mode") int mode,
            @Query("build") int build);

    /**
     * rate is an int and always sent, while a null text is left out of the form body; the reply
     * type Ser_Submit is shared with store_comment_product.
     */
    @FormUrlEncoded
    @POST("v1/supporters/rate")
    Observable<Response<Ser_Submit>> supportRate(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("supporter_uuid") String supporterUuid, @Field("rate") int rate, @Field("text") String text,
            @Field("mode") int mode, @Field("build") int build);

    // PM inbox and comments: uuid, api_token, product_uuid, "", "", "", 0|1, 0, "", visibility, page, 0.
    @GET("v1/questions")
    Observable<Response<Ser_Message>> get_question(@Query("uuid") String uuid, @Query("api_token") String apiToken,
            @Query("product_uuid") String productUuid, @Query("p4") String p4, @Query("p5") String p5,
            @Query("p6") String p6, @Query("p7") int p7, @Query("p8") int p8, @Query("p9") String p9,
            @Query("visibility") String visibility, @Query("page") int page, @Query("p12") int p12,
            @Query("build") int build);

    /**
     * The only call with a per_page size next to page; from and to are sent as the Strings given,
     * and the call carries api_token but no uuid or mode.
     */
    @GET("v1/discuss/search")
    Observable<Response<Ser_Message>> get_discuss_search(@Query("api_token") String apiToken, @Query("query") String query,
            @Query("categories") String categories, @Query("from") String from, @Query("to") String to,
            @Query("page") int page, @Query("per_page") int perPage, @Query("build") int build);

    /**
     * kind, target_uuid and vote make up one vote; the ints are always sent, and the reply has its
     * own Ser_Vote model.
     */
    @FormUrlEncoded
    @POST("v1/votes")
    Observable<Response<Ser_Vote>> submit_vote(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("kind") int kind, @Field("target_uuid") String targetUuid, @Field("vote") int vote,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Fields s1 to s9 and s12 are sent under those literal names, so the meaning of each rests on
     * the caller's argument order; user_type and supporter are ints between them and are always
     * sent.
     */
    @FormUrlEncoded
    @POST("v1/messages")
    Observable<Response<Ser_Message_Store>> Submit(@Field("s1") String s1, @Field("s2") String s2, @Field("s3") String s3,
            @Field("s4") String s4, @Field("s5") String s5, @Field("s6") String s6, @Field("s7") String s7,
            @Field("s8") String s8, @Field("s9") String s9, @Field("user_type") int userType,
            @Field("supporter") int supporter, @Field("s12") String s12, @Field("mode") int mode,
            @Field("build") int build);

    // ---- basket, orders, payment (always unpaid on the stand-in)
    @GET("v1/orders/single")
    Observable<Response<Obj_OrderSingle>> get_orderSingle(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("order_uuid") String orderUuid, @Query("page") int page, @Query("build") int build);

    /**
     * items is a single String in the form body, so any list must already be serialised by the
     * caller; store_order takes items the same way.
     */
    @FormUrlEncoded
    @POST("v1/basket/check")
    Observable<Response<Ser_Check_BascketList>> Check_Packet_List(@Field("api_token") String apiToken,
            @Field("uuid") String uuid, @Field("items") String items, @Field("mode") int mode, @Field("build") int build);

    /**
     * Reads a factor by order_uuid with page and build but no mode; its Ser_Create_factor reply is
     * also what store_order returns, so one model serves creating and reloading an order.
     */
    @GET("v1/orders/factor")
    Observable<Response<Ser_Create_factor>> get_factor(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("order_uuid") String orderUuid, @Query("page") int page, @Query("build") int build);

    /**
     * Despite the get_ prefix this is a POST: the discount code and order_uuid go in the form
     * body, and the result is a plain Ser_Status_Change.
     */
    @FormUrlEncoded
    @POST("v1/orders/discount")
    Observable<Response<Ser_Status_Change>> get_code(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("code") String code, @Field("order_uuid") String orderUuid, @Field("mode") int mode,
            @Field("build") int build);

    /**
     * Returns Ser_Check_BascketList like Check_Packet_List, but checks an existing order_uuid with
     * name, family, mobile and note instead of raw items.
     */
    @FormUrlEncoded
    @POST("v1/orders/check")
    Observable<Response<Ser_Check_BascketList>> check_order(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("order_uuid") String orderUuid, @Field("name") String name, @Field("family") String family,
            @Field("mobile") String mobile, @Field("note") String note, @Field("mode") int mode, @Field("build") int build);

    /**
     * The widest form here: gateway is an int and always sent, while any String left null, such as
     * extra or code, is dropped from the body.
     */
    @FormUrlEncoded
    @POST("v1/orders/pay")
    Observable<Response<Ser_Submit_Payment>> go_payment(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("product_uuid") String productUuid, @Field("order_uuid") String orderUuid, @Field("gateway") int gateway,
            @Field("extra") String extra, @Field("code") String code, @Field("name") String name,
            @Field("family") String family, @Field("mobile") String mobile, @Field("note") String note,
            @Field("mode") int mode, @Field("build") int build);

    /**
     * Takes order_uuid before product_uuid, the reverse of go_payment, and both are Strings, so
     * swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("v1/orders/pay-wallet")
    Observable<Response<Ser_Submit_Payment>> submit_payment_wallet(@Field("api_token") String apiToken,
            @Field("uuid") String uuid, @Field("order_uuid") String orderUuid, @Field("product_uuid") String productUuid,
            @Field("code") String code, @Field("mode") int mode, @Field("build") int build);

    /**
     * Paged shop listing filtered by category_uuid and search, decoded into
     * Ser_AllTrainsProducts_Model; get_shop_product_single fetches one entry by product_uuid.
     */
    @GET("v1/shop/products")
    Observable<Response<Ser_AllTrainsProducts_Model>> get_shop_list(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("category_uuid") String categoryUuid, @Query("search") String search, @Query("page") int page,
            @Query("mode") int mode, @Query("build") int build);

    @GET("v1/shop/product")
    Observable<Response<Ser_Single_Shop_Product_Single>> get_shop_product_single(@Query("api_token") String apiToken,
            @Query("uuid") String uuid, @Query("product_uuid") String productUuid, @Query("mode") int mode,
            @Query("build") int build);

    /**
     * GET on v1/orders lists orders by an int type with paging, while store_order POSTs to the
     * same path, so only the HTTP method separates the two.
     */
    @GET("v1/orders")
    Observable<Response<Ser_OrderList>> get_orderList(@Query("api_token") String apiToken, @Query("uuid") String uuid,
            @Query("type") int type, @Query("page") int page, @Query("build") int build);

    /**
     * Creates an order from the serialised items String plus contact fields and replies with
     * Ser_Create_factor, the same model get_factor returns.
     */
    @FormUrlEncoded
    @POST("v1/orders")
    Observable<Response<Ser_Create_factor>> store_order(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("items") String items, @Field("name") String name, @Field("family") String family,
            @Field("mobile") String mobile, @Field("address") String address, @Field("mode") int mode,
            @Field("build") int build);

    /**
     * Posts one comment text for a shop product; the reply model Ser_Submit is shared with
     * supportRate.
     */
    @FormUrlEncoded
    @POST("v1/shop/comments")
    Observable<Response<Ser_Submit>> store_comment_product(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("product_uuid") String productUuid, @Field("text") String text, @Field("mode") int mode,
            @Field("build") int build);

    /**
     * amount is a String, not a number, so formatting the value is left to the caller before it
     * enters the form body; the reply reuses Ser_Submit_Payment like both payment calls.
     */
    @FormUrlEncoded
    @POST("v1/wallet/charge")
    Observable<Response<Ser_Submit_Payment>> walletCharge(@Field("api_token") String apiToken, @Field("uuid") String uuid,
            @Field("amount") String amount, @Field("mode") int mode, @Field("build") int build);
}
