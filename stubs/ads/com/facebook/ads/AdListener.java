// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

/** What every ad reports to its listener. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
