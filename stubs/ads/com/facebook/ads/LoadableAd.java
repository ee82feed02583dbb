// Stand-in for the ad network SDK, which no registry here serves: a plain placeholder that lets
// the app's ad code run. It shows no ads and reaches no network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad loaded through buildLoadAdConfig().withAdListener(listener).build(). A load always
 * succeeds with a blank ad: onAdLoaded is posted to the main thread, unless the ad is destroyed
 * first.
 */
public class LoadableAd<L extends AdListener> implements Ad {

    private boolean loaded;
    private boolean destroyed;

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(final LoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    loaded = true;
                    config.listener.onAdLoaded(LoadableAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public class LoadAdConfig {

        private L listener;

        public LoadAdConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
