package CustomView;

import android.content.Context;

import garvidor.companyapp.training.Component.Global;

/**
 * The right-to-left grid of the home buttons; the same as Global.RtlGridLayoutManager.
 */
public class RtlGridLayoutManager extends Global.RtlGridLayoutManager {

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
