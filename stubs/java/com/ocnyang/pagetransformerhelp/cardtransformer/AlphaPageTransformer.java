// Stand-in for the pagetransformerhelp library (not served by any registry): fades pages away from the centre.
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    static final float MIN = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(MIN + (1 - MIN) * (1 - Math.min(1f, Math.abs(position))));
    }
}
