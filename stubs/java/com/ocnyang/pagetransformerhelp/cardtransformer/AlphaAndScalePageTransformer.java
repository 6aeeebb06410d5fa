// Stand-in for the pagetransformerhelp library (not served by any registry): fades and shrinks pages away from the centre.
package com.ocnyang.pagetransformerhelp.cardtransformer;

import android.view.View;

public class AlphaAndScalePageTransformer extends AlphaPageTransformer {

    static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        super.transformPage(page, position);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
