// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

/** A banner's height in dp. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
