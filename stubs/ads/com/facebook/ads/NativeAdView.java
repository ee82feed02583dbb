// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    /** A blank view in place of the ad. */
    public static View render(Context context, NativeAd ad) {
        return new View(context);
    }
}
