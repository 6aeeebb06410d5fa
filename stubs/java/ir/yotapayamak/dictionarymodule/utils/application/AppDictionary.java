// Stand-in for the dictionary module's set-up class (not served by any registry): it has nothing to set up.
package ir.yotapayamak.dictionarymodule.utils.application;

import android.content.Context;

public class AppDictionary {

    public void init(Context context) {
    }

    public void initStopKoin() {
    }
}
