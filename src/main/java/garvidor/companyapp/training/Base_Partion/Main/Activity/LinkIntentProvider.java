/*
 * Turns a link type and value into an activity Intent, then starts it. For login-only types when
 * the caller reports no login, it shows Global's login dialog instead. The switch only builds the
 * Intent and marks needLogin, and the login check runs afterwards in one place. Unknown or null
 * types do nothing.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Context;
import android.content.Intent;

import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import webinar.UsersResults.Act_UsersResults;

/**
 * Opens the screen of a deep link (type_link/value_link from Act_Callback_Link_Http via Splash), with
 * the same targets and extras that the dashboard buttons and pushes use. Forum, discuss and
 * user-result links need a login.
 */
public class LinkIntentProvider {
    private final Context context;

    public LinkIntentProvider(Context context, ClsSharedPreference sharedPreference) {
        this.context = context;
    }

    public void link_intent(String type_link, String value_link, boolean isLoggedIn) {
        // Switching on a null String would throw NullPointerException, so a null type returns
        // quietly.
        if (type_link == null) {
            return;
        }
        Intent intent;
        boolean needLogin = false;
        // Types must match exactly and case-sensitively. For example, "Training" falls to default
        // and nothing opens.
        switch (type_link) {
            case "training":
                // value_link is passed through unchecked and may be null. "training" with "abc"
                // opens Act_Training_Single with product_uuid "abc".
                intent = new Intent(context, Act_Training_Single.class).putExtra("product_uuid", value_link);
                break;
            case "course":
                intent = new Intent(context, Act_Course_Single_New.class).putExtra("product_uuid", value_link);
                break;
            case "training_list":
                intent = new Intent(context, Act_List_All_Train.class).putExtra("product_uuid", value_link);
                break;
            case "category":
                intent = new Intent(context, Act_Category_Single.class).putExtra("product_uuid", value_link);
                break;
            case "category_list":
                // This type ignores value_link and opens the category list without extras.
                intent = new Intent(context, Act_Category.class);
                break;
            case "forum_category":
            // Both forum list types open the same screen without value_link, and both require
            // login.
            case "forum_list":
                needLogin = true;
                intent = new Intent(context, Act_Forum.class);
                break;
            case "forum":
                needLogin = true;
                // Forum and discuss links carry the value as message_uuid, not product_uuid.
                intent = new Intent(context, Act_ForumSingle.class).putExtra("message_uuid", value_link);
                break;
            case "discuss":
                needLogin = true;
                intent = new Intent(context, Act_DiscussSingle.class).putExtra("message_uuid", value_link);
                break;
            case "user_result":
                needLogin = true;
                intent = new Intent(context, Act_UsersResults.class).putExtra("product_uuid", value_link);
                break;
            case "shopproduct":
                intent = new Intent(context, Act_ShopProductSingle.class).putExtra("product_uuid", value_link);
                break;
            case "shop_list":
                // The shop list receives the value as category_uuid, unlike the product targets.
                intent = new Intent(context, Act_List_All_Shop.class).putExtra("category_uuid", value_link);
                break;
            default:
                return;
        }
        // A login-only type with no login shows the dialog and never starts the built intent.
        if (needLogin && !isLoggedIn) {
            Global.showdialogin(context);
            return;
        }
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity. From a
        // non-activity context, Android rejects this start on most versions.
        context.startActivity(intent);
    }
}
