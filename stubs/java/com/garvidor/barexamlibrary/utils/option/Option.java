// Stand-in for the quiz module's entry point (not served by any registry): opens standin.module.ModuleScreen.
package com.garvidor.barexamlibrary.utils.option;

import android.app.Activity;

import standin.module.ModuleScreen;

public class Option {

    public static void start(Activity activity, String apiUrl, String apiToken, String uuid, String productUuid) {
        ModuleScreen.open(activity, "ماژول آزمون (barexamlibrary)", "apiUrl", apiUrl, "api_token", apiToken,
                "uuid", uuid, "product_uuid", productUuid);
    }
}
