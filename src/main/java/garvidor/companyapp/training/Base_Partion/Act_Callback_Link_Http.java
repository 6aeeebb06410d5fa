/*
 * Turns an http link opened in the app into a link type and value for Splash. The URL is tested
 * against a fixed sequence of path fragments. The matching branch sets the type and usually takes
 * the value from the last path segment, or from a query parameter. Splash is then started in a
 * cleared new task, and this activity finishes.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;

public class Act_Callback_Link_Http extends AppCompatActivity {


    public String typeLink;
    public String valueLink = "";


    private Context contInst;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpush);
        _bindViews();

        contInst = this;

        Uri appLinkData = getIntent().getData();
        convertPathToActionTypeAndLink(appLinkData.toString());
    }


    private void _bindViews() {
    }

    // Maps the web path to a link type and value and forwards them to the splash screen
    private void convertPathToActionTypeAndLink(String inputString) {

        // The checks use contains, not path equality, and run top to bottom, so the first match
        // wins. For example, forum/categories/ is tested before forum/categories: a URL with a
        // trailing segment gets that segment as its value, while the bare path keeps valueLink at
        // "".
        if (inputString.contains("training/detail/")) {
            typeLink = "training";
            valueLink = getLastPartOfUrl(inputString);
        } else if (inputString.contains("training/course/")) {
            typeLink = "course";
            valueLink = getLastPartOfUrl(inputString);
        }else if (inputString.contains("training/list")) {
            typeLink = "training_list";
            // training/list takes its value from the product_uuid query parameter, not from the
            // path.
            valueLink=getProductUuid(inputString);
        }
        else if (inputString.contains("category/single/")) {
            typeLink = "category";
            valueLink = getLastPartOfUrl(inputString);
        }else if (inputString.contains("category/list/")) {
            typeLink = "category_list";
            valueLink = getLastPartOfUrl(inputString);
        }
        else if (inputString.contains("forum/categories/")) {
            typeLink = "forum_category";
            valueLink = getLastPartOfUrl(inputString);
        } else if (inputString.contains("forum/categories")) {
            typeLink = "forum_category";
        } else if (inputString.contains("forum/list/")) {
            typeLink = "forum_list";
            valueLink = getLastPartOfUrl(inputString);
        } else if (inputString.contains("forum/single/")) {
            typeLink = "forum";
            valueLink = getLastPartOfUrl(inputString);
        }
        else if (inputString.contains("training/question/")) {
            typeLink = "discuss";
            valueLink = getLastPartOfUrl(inputString);
        }
        else if (inputString.contains("user-experience/list/")) {
            typeLink = "user_result";
            valueLink = getLastPartOfUrl(inputString);
        }
        else if (inputString.contains("product/single")) {
            typeLink = "shopproduct";
            valueLink = getLastPartOfUrl(inputString);
        }
        else if (inputString.contains("product/list")) {
            typeLink = "shop_list";
            valueLink = getLastPartOfUrl(inputString);
        }
        // When no fragment matches, typeLink stays null and valueLink stays "", and Splash is
        // still started with those values.
        Intent i = new Intent(contInst, Splash.class).setFlags(
                Intent.FLAG_FROM_BACKGROUND | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        i.putExtra("type_link", typeLink);
        i.putExtra("value_link", valueLink);
        startActivity(i);
        finish();
    }

    /**
     * Cuts the URL at the first ? or # and returns the last /-separated segment. For example,
     * ".../training/detail/abc?x=1" gives "abc". String.split drops trailing empty strings, so
     * ".../detail/abc/" also gives "abc". A URL made only of slashes yields an empty array; the
     * index then throws, and the catch returns "".
     */
    private String getLastPartOfUrl(String url) {
        try {
            String[] parts = url.split("[?#]")[0].split("/");
            return parts[parts.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns the value of product_uuid from the query. For example, "...?a=1&product_uuid=u7"
     * gives "u7". It returns "" when there is no query, the key is absent or the key has no value.
     * Only the text between the first and second ? is scanned, and a value containing = is cut at
     * that character.
     */
    private String getProductUuid(String url) {

        String[] arrawData = url.split("\\?");
        if (arrawData.length < 2) return "";
        String[] agage = arrawData[1].split("&");
        for (String param : agage) {
            String[] itemSub = param.split("=");

            if (itemSub[0].equals("product_uuid") && itemSub.length > 1) {
                return itemSub[1];
            }


        }
        return "";
    }
}
