// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; show() shows nothing. */
public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public void show() {
    }
}
