// Stand-in for the quiz module's set-up class (not served by any registry): it has nothing to set up.
package com.garvidor.barexamlibrary.utils.application;

import android.content.Context;

public class AppQuiz {

    public void init(Context context) {
    }

    public void initStopKoin() {
    }
}
