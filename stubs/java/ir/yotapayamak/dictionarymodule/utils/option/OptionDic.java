// Stand-in for the dictionary module's entry point (not served by any registry): opens standin.module.ModuleScreen.
package ir.yotapayamak.dictionarymodule.utils.option;

import android.app.Activity;

import standin.module.ModuleScreen;

public class OptionDic {

    public static void start(Activity activity, String baseUrl, String appId, int number) {
        ModuleScreen.open(activity, "ماژول دیکشنری (dictionarymodule)", "baseUrl", baseUrl, "appId", appId,
                "number", String.valueOf(number));
    }
}
