/*
 * Shows the playing eleven for the match in HomeActivity.matchId, split across two tabs over a
 * pager that does not swipe. onCreateView first starts the blocking ad dialog, an interstitial and
 * a banner, then calls setupViews. setupViews binds the views, sends the first data request and
 * builds the two child list fragments. loadMatchData posts the match ID through the API service
 * from BaseCricketFragment. Its callback sorts players into team A and team B lists, names the
 * tabs and hands each list to its child fragment, or shows the no-data layout when the list is
 * empty. Pulling to refresh repeats the request.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.tabs.TabLayout;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.MatchPagerAdapter;
import cricket.digital.media2022.fast.liveline.cricketline.NonSwipeableViewPager;
import cricket.digital.media2022.fast.liveline.cricketline.ThemeHelper;
import cricket.digital.media2022.fast.liveline.cricketline.Model.MatchResponse;
import cricket.digital.media2022.fast.liveline.cricketline.Model.MatchResponse.TeamPlayer;
import cricket.digital.media2022.fast.liveline.cricketline.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayingXiFragment extends BaseCricketFragment {

    public LinearLayout  mainLayout;
    public LinearLayout noDataLayout;
    public SwipeRefreshLayout swipeRefresh;
    private TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public MatchPagerAdapter pagerAdapter;
    /**
     * Holds the two child fragments in a fixed order: index 0 is team A and index 1 is team B.
     * loadMatchData casts pagerAdapter items by that position.
     */
    public List<Fragment> fragments = new Vector<>();
    private SharedPreferences prefs;
    public Context context;
    private ProgressDialog loadingDialog;
    public ArrayList<TeamPlayer> teamAPlayers;
    public ArrayList<TeamPlayer> teamBPlayers;

    //batsman_title,batsman_r_title , batsman_b_title,batsman_4_title,batsman_6_title,batsman_sr_title
    TextView batsmanTitle,runsTitle,ballsTitle,fourTitle,sixTitle,strikeRateTitle;

    private void setupViews(View view) {

        // Cached so the network callbacks can show toasts with it.
        context=getActivity();

        batsmanTitle=view.findViewById(R.id.batsman_title);
        runsTitle=view.findViewById(R.id.batsman_r_title);
        ballsTitle=view.findViewById(R.id.batsman_b_title);
        fourTitle=view.findViewById(R.id.batsman_4_title);
        sixTitle=view.findViewById(R.id.batsman_6_title);
        strikeRateTitle=view.findViewById(R.id.batsman_sr_title);

        mainLayout = view.findViewById(R.id.mainLL);
        noDataLayout = view.findViewById(R.id.noDataLy);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh sends the same request again. Success rebuilds both player lists from
                // scratch.
                loadMatchData();
            }
        });
        swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        // The request goes out before the pager adapter below exists. The Retrofit callback is
        // delivered later on the main thread, by which time the adapter and both child fragments
        // are in place.
        loadMatchData();
        fragments.clear();
        fragments.add(new TeamAListFragment());
        fragments.add(new TeamBListFragment());

        // getTabCount() is read before any response has reached updateTabTitles. The count passed
        // therefore reflects only the tabs the layout already had.
        pagerAdapter = new MatchPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // Only onTabSelected acts. It passes tab.getPosition() to setCurrentItem, which keeps the
        // non-swipeable pager in step with the tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
        });


        // A theme value of 1 makes the six header texts white, and 0 makes them black. Any other
        // value leaves the layout's own colours.
        if ( ThemeHelper.getInt(getActivity(),"THEME_SELECTED")==1) {

            batsmanTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            runsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            ballsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            fourTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            sixTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            strikeRateTitle.setTextColor(getActivity().getResources().getColor(R.color.white));



        }else if (ThemeHelper.getInt(getActivity(),"THEME_SELECTED")==0) {

            batsmanTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            runsTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            ballsTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            fourTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            sixTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            strikeRateTitle.setTextColor(getActivity().getResources().getColor(R.color.black));

        }

    }


    /**
     * Each instance has its own banner. A new view overwrites it, and onDestroy destroys only the
     * last one created.
     */
    private AdView bannerAdView;
    private ProgressDialog adLoadingDialog;
    private InterstitialAd interstitialAd;

    /**
     * Called once from each onCreateView. The listener closes adLoadingDialog and shows the ad on
     * load, or closes the dialog 2 seconds after an error.
     */
    private void loadInterstitialAd() {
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
                // Delays the dismissal by 2000 ms after a failure. The 6-second timer from
                // onCreateView still runs alongside it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        adLoadingDialog.dismiss();

                    }
                }, 2000);

            }

            @Override
            public void onAdLoaded(Ad ad) {


                // Returns early unless the current instance reports a loaded ad. The dialog is
                // then closed only by a timer or by onDestroy.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing container with attachToRoot false lets the layout parameters resolve. The
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.playing_xi_fragment, container, false);

        // Same blocking ad dialog as the other screens: closed by the 6-second timer, an ad error,
        // a loaded ad or onDestroy.
        adLoadingDialog = new ProgressDialog(requireActivity(), R.style.FbAdDialogStyle);
        adLoadingDialog.setMessage("Loading Ads..");
        adLoadingDialog.show();
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.setCanceledOnTouchOutside(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                adLoadingDialog.dismiss();

            }
        }, 6000);

        loadInterstitialAd();

        // Creates a 50 dp banner, appends it to banner_container and starts its load at once.
        // onDestroy destroys it.
        bannerAdView = new AdView(requireActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer =  view.findViewById(R.id.banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        prefs = getActivity().getSharedPreferences("com.watchlivescricket.cricketlive.pref", Context.MODE_PRIVATE);
        // Runs last because it needs the inflated views and sends the first match request.
        setupViews(view);

        return view;
    }

    /**
     * Releases the dialog, the interstitial and the banner before the superclass call. Each is
     * null-checked, since each is created only in onCreateView.
     */
    @Override
    public void onDestroy() {
        if (adLoadingDialog != null) {
            adLoadingDialog.dismiss();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    public void loadMatchData() {
        try {
            // When getActivity() returns null, nothing is requested and no toast is shown.
            if (getActivity() != null) {
                // When offline, the only visible effect is the no_internet toast.
                if (isOnline()) {

                    showRefreshing(swipeRefresh);
                    Map<String, String> params = new HashMap<>();
                    // String concatenation turns HomeActivity.matchId into text whatever its
                    // declared type.
                    params.put("MatchId", "" + HomeActivity.matchId);
                    createApiService(getResources().getString(R.string.baseURL)).getPlayingXi(params).enqueue(new Callback<MatchResponse>() {

                        @Override
                        public void onResponse(Call<MatchResponse> call, Response<MatchResponse> response) {
                            try {
                                // A null body throws here and lands in the catch below, which only
                                // stops the refresh spinner.
                                if (response.body().isSuccess()) {

                                    swipeRefresh.setVisibility(View.VISIBLE);
                                    mainLayout.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);
                                    // The lists are replaced on every successful response, so
                                    // repeated refreshes never duplicate players.
                                    teamAPlayers = new ArrayList<>();
                                    teamBPlayers = new ArrayList<>();
                                    int size = response.body().getData().size();
                                    if (size > 0) {

                                        String teamATitle = null;
                                        String teamBTitle = null;

                                        for (int i = 0; i < size; i++) {
                                            // Any team value other than "Team A" (ignoring case)
                                            // goes to team B. The title is rewritten for every
                                            // player, so the last player on each side sets it. For
                                            // example, team name "Lions" with short name "LIO"
                                            // gives "Lions (LIO) ".
                                            if (response.body().getData().get(i).getTeam().equalsIgnoreCase("Team A")) {
                                                teamATitle = response.body().getData().get(i).getTeamName() + " (" + response.body().getData().get(i).getTeamShortName() + ") ";
                                                teamAPlayers.add(response.body().getData().get(i));
                                            } else {
                                                teamBTitle = response.body().getData().get(i).getTeamName() + " (" + response.body().getData().get(i).getTeamShortName() + ") ";
                                                teamBPlayers.add(response.body().getData().get(i));
                                            }
                                        }

                                        // If every player belongs to one side, the other side's
                                        // title is still null when passed here.
                                        updateTabTitles(teamATitle, teamBTitle);
                                        ((TeamAListFragment) pagerAdapter.getItem(0)).setPlayers(teamAPlayers);
                                        ((TeamBListFragment) pagerAdapter.getItem(1)).setPlayers(teamBPlayers);
                                        stopRefreshing(swipeRefresh);
                                    } else {
                                        stopRefreshing(swipeRefresh);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        mainLayout.setVisibility(View.GONE);
                                        swipeRefresh.setVisibility(View.GONE);
                                    }
                                } else {
                                    // An unsuccessful response only stops the spinner. The views
                                    // keep whatever they showed before.
                                    stopRefreshing(swipeRefresh);
                                }
                            } catch (Exception ex) {
                                stopRefreshing(swipeRefresh);
                            }
                        }

                        @Override
                        public void onFailure(Call<MatchResponse> call, Throwable t) {
                            stopRefreshing(swipeRefresh);
                            // A failed call stops the spinner and shows a weak-connection toast,
                            // and the views are left unchanged.
                            showToast(context, getString(R.string.inter_conn_weak));
                        }
                    });
                } else
                    showToast(context, getString(R.string.no_internet));
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The first call creates both tabs. Later calls rename the existing ones, since any count
     * other than 0 takes the second branch. Each tab is renamed only when getTabAt() returns non-null.
     */
    public void updateTabTitles(String teamATitle, String teamBTitle) {
        try {
            if (tabLayout.getTabCount() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText(teamATitle));
                tabLayout.addTab(tabLayout.newTab().setText(teamBTitle));
            } else if (tabLayout.getTabCount() >= 0) {
                TabLayout.Tab team1Tab = tabLayout.getTabAt(0);
                if (team1Tab != null)
                    team1Tab.setText(teamATitle);

                TabLayout.Tab team2Tab = tabLayout.getTabAt(1);
                if (team2Tab != null)
                    team2Tab.setText(teamBTitle);
            }
        } catch (Exception ex) {
        }
        // Runs after either branch, and also when the try block throws, so fill gravity is always
        // applied.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }
}
