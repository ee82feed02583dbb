/*
 * Builds a settings-style screen that blocks briefly for ads and then offers five navigation rows.
 * On view creation it shows a non-cancelable loading dialog, starts an interstitial load and a
 * native ad load, and sets click listeners for rating, sharing, privacy policy, squad list and
 * team schedule. The interstitial's listener shares the dialog with a 6-second timer: a loaded ad
 * closes it and is shown at once, and an error closes it 2 seconds later. The native ad appears
 * only when its load succeeds. Both ad objects and the dialog are kept in fields so that onDestroy
 * can release them.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.SplashData.Activity.PrivacyPolicyActivity;
import cricket.digital.media2022.fast.liveline.cricketline.activity.SquideListActivity;
import cricket.digital.media2022.fast.liveline.cricketline.activity.Team_Schedule_Activity;

public class MoreFragment extends Fragment {

    private RelativeLayout rateLayout,shareLayout,privacyLayout,squadListLayout
            , scheduleLayout;

    /**
     * Reassigned on each loadInterstitialAd call. The earlier instance is destroyed first, so at
     * most one is held at a time.
     */
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private ProgressDialog adLoadingDialog;

    /**
     * Destroys any earlier native ad, then starts an asynchronous load. Nothing is added to
     * adContainer until onAdLoaded runs, and every other callback only logs. The ad is built from
     * requireActivity(), while the context argument is used only for rendering.
     */
    private void loadNativeAd(final Context context, final LinearLayout adContainer) {

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(requireActivity(), getResources().getString(R.string.fbnative));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View nativeAdView = NativeAdView.render(context, nativeAd);

                // Converts 250 dp to pixels, rounding to the nearest pixel. At density 2.0 this
                // gives (int)(500 + 0.5) = 500 px, and at 2.75 it gives (int)(687.5 + 0.5) = 688
                // px.
                int adHeight = (int) (250 * getResources().getDisplayMetrics().density + 0.5f);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
                // Appends the rendered view. Any existing children of the container are not
                // removed here.
                adContainer.addView(nativeAdView, lp);
                Log.d("ok", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e("ok", "Native ad impression logged!");
            }
        };

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }


    /**
     * Creates a full-screen ad and loads it. Its listener is the part that closes adLoadingDialog
     * once a result arrives.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(requireActivity(), getString(R.string.fbint));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // Keeps the dialog up for 2000 ms after a failure. The 6-second timer started in
                // onCreateView still fires independently.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        adLoadingDialog.dismiss();

                    }
                }, 2000);

            }

            @Override
            public void onAdLoaded(Ad ad) {


                // Returns early if the field was cleared or the ad reports that it is not loaded.
                // In that case the dialog is left for the 6-second timer to close.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }

                // Closes the dialog first, then displays the interstitial.
                adLoadingDialog.dismiss();
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.more_fragment, null);

        adLoadingDialog = new ProgressDialog(requireActivity(), R.style.FbAdDialogStyle);
        adLoadingDialog.setMessage("Loading Ads..");
        // The user cannot cancel this dialog. Only the 6-second timer, an ad error, a loaded ad or
        // onDestroy closes it.
        adLoadingDialog.show();
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.setCanceledOnTouchOutside(false);
        // Sets an upper bound on how long the screen stays blocked. After 6000 ms the dialog is
        // dismissed whatever the ads have done, and dismissing a dialog that is already closed has
        // no effect.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                adLoadingDialog.dismiss();

            }
        }, 6000);

        // Both ad loads start here, before any click listener is set. Their results arrive later
        // through the listeners.
        loadInterstitialAd();

        nativeAdContainer = view.findViewById(R.id.native_ad_container);

        loadNativeAd(requireActivity(),nativeAdContainer);

        // The generic IDs rl2, rl3 and rl4 map, in that order, to the rate, share and privacy
        // rows.
        rateLayout=view.findViewById(R.id.rl2);
        shareLayout=view.findViewById(R.id.rl3);
        privacyLayout=view.findViewById(R.id.rl4);
        squadListLayout=view.findViewById(R.id.rele_squidelist);
        scheduleLayout=view.findViewById(R.id.rele_team_schedule);


        rateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the market: URI first, which needs an installed store app to handle
                    // it. If no activity can handle it, ActivityNotFoundException falls through to
                    // the https-less web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text embeds this app's package name in a store web link. ACTION_SEND
                // with text/plain lets any app that accepts plain text receive it.
                intent.putExtra(Intent.EXTRA_TEXT, "Hey Download the app for fastest cricket updates : https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each of the last three rows only starts an activity, with no extras.
                startActivity(new Intent(getActivity(), PrivacyPolicyActivity.class));
            }
        });

        squadListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              startActivity(new Intent(getActivity() , SquideListActivity.class));

            }
        });

        scheduleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), Team_Schedule_Activity.class));

            }
        });

        return view;


    }

    /**
     * Closes the loading dialog and releases both ads before the superclass call; each may still
     * be null if the view was never created.
     */
    @Override
    public void onDestroy() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
