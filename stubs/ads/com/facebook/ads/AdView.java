// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a blank view of the banner's height. */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
