// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

import android.content.Context;

/** An ad that the app lays out itself through NativeAdView. */
public class NativeAd extends LoadableAd<NativeAdListener> {

    public NativeAd(Context context, String placementId) {
    }
}
