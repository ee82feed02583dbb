/*
 * Shows a live cricket scorecard that keeps itself current. While the fragment is resumed, a
 * single-thread scheduler fires every second and posts refreshScore onto the UI thread.
 * refreshScore asks a Retrofit service for the current match and fills the views from the reply.
 * Each reply carries two JSON strings that Gson turns into score details (scores, batsmen, recent
 * balls, run rates, target line) and session details (rates and session figures). bindViews must
 * run before any refresh, because every update writes straight into the view fields it sets. A
 * changed commentary line makes the commentary view blink and, when the speaker box is ticked, is
 * read aloud through TextToSpeech.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.ShakeInterpolator;
import cricket.digital.media2022.fast.liveline.cricketline.ThemeHelper;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScoreDetails;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScoreEntry;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScoreResponse;
import cricket.digital.media2022.fast.liveline.cricketline.Model.SessionDetails;
import cricket.digital.media2022.fast.liveline.cricketline.Model.SessionWrapper;
import cricket.digital.media2022.fast.liveline.cricketline.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Overrides the BaseCricketFragment members createView, openUrl, releaseAds, shutdownAll,
 * resumeUpdates and pauseUpdates. Most view fields are public and are written from the Retrofit
 * callback, which on Android runs on the main thread.
 */
public class LiveLineFragment extends BaseCricketFragment {
    public TextView bowlerDashTitle;
    public TextView bowlerStatus;
    /**
     * Holds the commentary of the latest reply so it can be compared with previousBall. It is only
     * written once previousBall is non-empty, so on the first reply it keeps its empty start
     * value.
     */
    public String currentBall = "";
    public TextView nonStrikerFours;
    public TextView strikerFours;
    public TextView nonStrikerSixes;
    public TextView strikerSixes;
    public TextView nonStrikerBalls;
    public TextView strikerBalls;
    public TextView nonStrikerRuns;
    public TextView strikerRuns;
    LinearLayout summaryLayout;
    LinearLayout batsmanLayout;
    RelativeLayout scoreLayout;
    LinearLayout testLayout;
    RelativeLayout ballScoreLayout;
    public TextView strikerName;
    public TextView currentRunRate;
    public TextView requiredRunRate;
    public TextView strikerStrikeRate;
    public TextView otherStrikeRate;
    public TextView targetText;
    /**
     * Speech happens only while this box is ticked. Its state is read each time a new ball is
     * announced, so toggling it takes effect from the next change.
     */
    private CheckBox speakerCheck;
    /**
     * Last commentary line treated as a new ball. The empty string means no ball has been seen
     * yet, so the next reply always counts as new. An empty commentary also leaves it empty, so
     * the reply after that counts as new again.
     */
    public String previousBall = "";
    private AdView bannerAd;
    public ConstraintLayout overLayout;
    private NestedScrollView scrollView;
    public TextView bowlerStatusView, batsmanName;
    public TextView summaryTitle, summaryText;
    public ConstraintLayout sixBallsLayout;
    private TextView teamATitle;
    private TextView teamBTitle;
    public TextView oversText;
    private TextView firstBallScore;
    private TextView secondBallScore;
    private TextView thirdBallScore;
    private TextView fourthBallScore;
    private TextView fifthBallScore;
    private TextView sixthBallScore;
    public TextView scoreTeamA;
    public TextView scoreTeamB;
    public TextView rateA;
    public TextView rateB;
    public TextView sessionText;
    public TextView sessionB;
    public TextView sessionOver;
    public TextView favText;
    public TextView sessionRunsX;
    public TextView sessionBallsX;
    /**
     * Replaced with a fresh engine on every resume. The previous engine is shut down first, and
     * shutdownAll shuts down the current one.
     */
    public TextToSpeech speech;
    /**
     * Set to the host activity in bindViews and later handed to Glide for the team images. It
     * stays null if bindViews never ran.
     */
    public Context context;
    public TextView commentaryText;
    public ImageView teamAImage;
    public ImageView teamBImage;
    /**
     * Written by each reply just before updateScoreViews reads it. True means the commentary
     * changed (or this is the first reply), which triggers the blink and speech. False clears any
     * running animation.
     */
    public boolean animateNewBall;
    public AlertDialog alertDialog;
    public TextView rateText;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Image path last given to Glide for team A. A reply with the same path skips the load, so the
     * once-per-second poll does not restart the image request on every tick.
     */
    public String lastTeamAImageUrl = "";
    /**
     * Same role as lastTeamAImageUrl, for team B's image.
     */
    public String lastTeamBImageUrl = "";
    /**
     * Loaded once in bindViews. While it is null, updateScoreViews neither animates nor speaks.
     */
    private Animation blinkAnimation;
    public LinearLayout odiLayout;
    public TextView testTeamA;
    public TextView testTeamB;
    public TextView testTeamARate1;
    public TextView testTeamARate2;
    public TextView testTeamBRate1;
    public TextView testTeamBRate2;
    public TextView drawTitle;
    public TextView drawRateA;
    public TextView drawRateB;
    public TextView batsmanTitle;
    public TextView batsmanRunsTitle;
    public TextView batsmanBallsTitle;
    public TextView batsman4Title;
    public TextView batsman6Title;
    public TextView batsmanSrTitle;
    public TextView runTitle;
    public TextView overTitle;
    public TextView bowlerTitle;
    public TextView sessionTitle;
    public TextView lastSixTitle;
    public TextView altLabel;
    public SharedPreferences preferences;
    private View rootView;
    private InterstitialAd interstitialAd;
    /**
     * Non-null only while polling is scheduled. startPolling sets it together with pollTask, and
     * stopPolling clears it, so pollTask is set whenever this field is.
     */
    private ScheduledExecutorService pollExecutor;
    private ScheduledFuture<?> pollTask;
    private boolean hasLoaded = false;
    private int lastPollState;
    /**
     * Created and shown in createView before loadInterstitialAd runs, because the ad listener
     * dismisses it. It can be closed by the six-second timer, the ad listener or releaseAds,
     * whichever comes first.
     */
    private ProgressDialog loadingDialog;

    /**
     * Schedules a fixed-rate task with no initial delay and a one-second period, so the first
     * refresh is requested at once. When offline nothing is scheduled, and polling stays off until
     * the next resumeUpdates calls this again.
     */
    private synchronized void startPolling() {
        lastPollState = -1;
        if (!isOnline()) {
            return;
        }
        // A new executor is built on every start because stopPolling shuts the old one down, and a
        // shut-down executor cannot accept new tasks.
        pollExecutor = Executors.newSingleThreadScheduledExecutor();
        // The scheduled runnable only hops to the UI thread. refreshScore reads resources, and its
        // callback writes views, so neither may run on the scheduler thread.
        pollTask = pollExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Ticks that fire after the fragment has lost its activity are skipped instead of
                // posting work that needs the activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only exceptions thrown while refreshScore builds and enqueues the
                            // request are swallowed here. Errors inside its later Retrofit
                            // callback happen outside this try block.
                            try {
                                refreshScore();
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Looks up every view the updates write to and stores the host activity in context. It then
     * colours the views for the chosen theme and wires commentary scrolling, the blink animation
     * and pull-to-refresh. It must run after inflation and before any reply arrives.
     */
    private void bindViews(View root) {
        context = getActivity();
        this.currentRunRate = root.findViewById(R.id.ccRR);
        this.requiredRunRate = root.findViewById(R.id.RRR);
        this.strikerStrikeRate = root.findViewById(R.id.srStriker);
        this.otherStrikeRate = root.findViewById(R.id.srOther);
        this.speakerCheck = root.findViewById(R.id.Speaker);
        this.summaryLayout = root.findViewById(R.id.live_summary_ll);
        this.batsmanLayout = root.findViewById(R.id.live_batsman_ll);
        this.scoreLayout = root.findViewById(R.id.live_score_rl);
        this.ballScoreLayout = root.findViewById(R.id.live_score_ball_rl);
        this.overLayout = root.findViewById(R.id.live_over_cl);
        this.testLayout = root.findViewById(R.id.llTest);
        this.odiLayout = root.findViewById(R.id.llODI);

        this.testTeamA = root.findViewById(R.id.TestTeamA);
        this.testTeamB = root.findViewById(R.id.TestTeamB);
        this.testTeamARate1 = root.findViewById(R.id.TestTeamARate1);
        this.testTeamARate2 = root.findViewById(R.id.TestTeamARate2);
        this.testTeamBRate1 = root.findViewById(R.id.TestTeamBRate1);
        this.testTeamBRate2 = root.findViewById(R.id.TestTeamBRate2);
        this.drawTitle = root.findViewById(R.id.draw_title);
        this.drawRateA = root.findViewById(R.id.drawRateA);
        this.drawRateB = root.findViewById(R.id.drawRateB);
        this.batsmanTitle = root.findViewById(R.id.batsman_title);
        this.batsmanRunsTitle = root.findViewById(R.id.batsman_r_title);
        this.batsmanBallsTitle = root.findViewById(R.id.batsman_b_title);
        this.batsman4Title = root.findViewById(R.id.batsman_4_title);
        this.batsman6Title = root.findViewById(R.id.batsman_6_title);
        this.batsmanSrTitle = root.findViewById(R.id.batsman_sr_title);
        this.strikerFours = root.findViewById(R.id.striker4s);
        this.nonStrikerFours = root.findViewById(R.id.nonstriker4s);
        this.strikerSixes = root.findViewById(R.id.strikerSix);
        this.nonStrikerSixes = root.findViewById(R.id.nonstrikerSix);

        this.scrollView = root.findViewById(R.id.scrollView);
        this.summaryText = root.findViewById(R.id.summary);
        this.summaryTitle = root.findViewById(R.id.summary_title);
        this.teamATitle = root.findViewById(R.id.teama);
        this.teamBTitle = root.findViewById(R.id.teamb);
        this.oversText = root.findViewById(R.id.overs);
        this.scoreTeamA = root.findViewById(R.id.score);
        this.scoreTeamB = root.findViewById(R.id.scoreb);
        this.rateA = root.findViewById(R.id.rateA);
        this.bowlerTitle = root.findViewById(R.id.bowler_title);
        this.rateB = root.findViewById(R.id.rateB);
        this.sessionTitle = root.findViewById(R.id.session_title);
        this.overTitle = root.findViewById(R.id.over_title);
        this.runTitle = root.findViewById(R.id.run_title);
        this.favText = root.findViewById(R.id.fav);
        this.sessionOver = root.findViewById(R.id.sessionover);
        this.sessionText = root.findViewById(R.id.session);
        this.sessionB = root.findViewById(R.id.sessionb);
        this.sessionRunsX = root.findViewById(R.id.sessionrunx);
        this.sessionBallsX = root.findViewById(R.id.sessionballx);
        this.bowlerStatus = root.findViewById(R.id.bowlerstatus);
        this.bowlerDashTitle = root.findViewById(R.id.bowler_dash_title);
        // Uses the same id as bowlerStatus, so both fields refer to one view and either can be
        // written.
        this.bowlerStatusView = root.findViewById(R.id.bowlerstatus);
        this.strikerName = root.findViewById(R.id.strikerbatsman);
        this.batsmanName = root.findViewById(R.id.batsman);
        this.strikerRuns = root.findViewById(R.id.strikerruns);
        this.strikerBalls = root.findViewById(R.id.strikerballs);
        this.nonStrikerRuns = root.findViewById(R.id.nonstrikerruns);
        this.nonStrikerBalls = root.findViewById(R.id.nonstrikerballs);
        this.sixBallsLayout = root.findViewById(R.id.layout6Balls);
        this.targetText = root.findViewById(R.id.target);
        this.lastSixTitle = root.findViewById(R.id.last_six_title);
        this.firstBallScore = root.findViewById(R.id.textFirstballScore);
        this.secondBallScore = root.findViewById(R.id.textSecondballScore);
        this.thirdBallScore = root.findViewById(R.id.textThirdballScore);
        this.fourthBallScore = root.findViewById(R.id.textFourthballScore);
        this.fifthBallScore = root.findViewById(R.id.textFifthballScore);
        this.sixthBallScore = root.findViewById(R.id.textSixthballScore);
        this.refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        this.teamAImage = root.findViewById(R.id.img_teamA);
        this.teamBImage = root.findViewById(R.id.img_teamB);
        this.commentaryText = root.findViewById(R.id.textView99);
        this.rateText = root.findViewById(R.id.rate_tv);

        this.commentaryText.setMovementMethod(new ScrollingMovementMethod());
        // A theme value of 1 applies live_runtop_background with white text, and 0 applies the
        // light drawable with black text. Any other value leaves the colours defined in the
        // layout. ThemeHelper.getInt is read once for each branch test.
        if (ThemeHelper.getInt(getActivity(), "THEME_SELECTED") == 1) {
            this.summaryLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.testLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.batsmanLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.scoreLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.ballScoreLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.sixBallsLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.overLayout.setBackground(getResources().getDrawable(R.drawable.live_runtop_background));
            this.currentRunRate.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.requiredRunRate.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerStrikeRate.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.otherStrikeRate.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamA.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamB.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamARate1.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamARate2.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamBRate1.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.testTeamBRate2.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.drawTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.drawRateA.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.drawRateB.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsmanTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsmanRunsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsmanBallsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsman4Title.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsman6Title.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsmanSrTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerFours.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.nonStrikerFours.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerSixes.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.nonStrikerSixes.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.summaryText.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.summaryTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.teamATitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.oversText.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.scoreTeamA.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.rateA.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.bowlerTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.rateB.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.sessionTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.overTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.runTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.favText.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.bowlerStatus.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.bowlerDashTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.bowlerStatusView.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerName.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.batsmanName.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerRuns.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.strikerBalls.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.nonStrikerRuns.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.nonStrikerBalls.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.targetText.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.lastSixTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.commentaryText.setTextColor(getActivity().getResources().getColor(R.color.white));
            this.rateText.setTextColor(getActivity().getResources().getColor(R.color.white));
        } else if (ThemeHelper.getInt(getActivity(), "THEME_SELECTED") == 0) {
            this.summaryLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.testLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.batsmanLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.scoreLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.ballScoreLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.sixBallsLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.overLayout.setBackground(getResources()
                    .getDrawable(R.drawable.live_runtop_light_background));
            this.currentRunRate.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.requiredRunRate.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerStrikeRate.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.otherStrikeRate.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamA.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamB.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamARate1.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamARate2.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamBRate1.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.testTeamBRate2.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.drawTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.drawRateA.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.drawRateB.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsmanTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsmanRunsTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsmanBallsTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsman4Title.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsman6Title.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsmanSrTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerFours.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.nonStrikerFours.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerSixes.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.nonStrikerSixes.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.summaryText.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.summaryTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.teamATitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.oversText.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.scoreTeamA.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.rateA.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.bowlerTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.rateB.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.sessionTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.overTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.runTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.favText.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.bowlerStatus.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.bowlerDashTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.bowlerStatusView.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerName.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.batsmanName.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerRuns.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.strikerBalls.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.nonStrikerRuns.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.nonStrikerBalls.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.targetText.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.lastSixTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.commentaryText.setTextColor(getActivity().getResources().getColor(R.color.black));
            this.rateText.setTextColor(getActivity().getResources().getColor(R.color.black));
        }

        // A touch handled by the outer scroll view lets the parent intercept again, undoing the
        // lock the commentary listener sets. Returning false keeps normal touch handling, so the
        // page still scrolls.
        this.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentaryText.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // Touching the commentary asks its ancestors not to intercept. That way the text scrolls
        // with its ScrollingMovementMethod instead of the outer scroll view taking the gesture.
        // Returning false keeps the text's own handling.
        this.commentaryText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentaryText.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The animation is loaded once here. updateScoreViews sets a new interpolator on it each
        // time it animates.
        blinkAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        // Pull-to-refresh asks for a score immediately, on top of the one-second poll. The spinner
        // is stopped later by the response handler, not here.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshScore();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorPrimaryDark_trans,
                R.color.colorAccent,
                R.color.colorPrimaryDark,
                R.color.box_bg);
    }

    /**
     * Builds an interstitial ad with the placement id from resources and loads it with a listener.
     * The listener shows the ad as soon as it loads and closes the loading dialog. This must be
     * called after loadingDialog is created, since the listener dismisses that dialog.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this.requireActivity(), getString(R.string.fbint));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An ad error is only logged with its code and message. The dialog then closes two
                // seconds later, so the user still sees it briefly.
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // show is called only for an ad that reports itself loaded, and the dialog closes
                // just before the ad appears.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    loadingDialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Loading is asynchronous. All the listener callbacks above arrive later, after createView
        // has returned.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());

    }

    /**
     * cancel(true) may interrupt a tick that is running, and shutdownNow ends the scheduler
     * thread. Clearing the field makes a later call do nothing, as does a call when polling never
     * started because the device was offline.
     */
    private void stopPolling() {
        if (pollExecutor != null) {
            pollTask.cancel(true);
            pollExecutor.shutdownNow();
            pollExecutor = null;
        }
    }

    /**
     * Turns a commentary string into speech. For example "0" becomes "dot ball 0 run" and "6-6-6"
     * becomes "six", while any text without a mapping is spoken as it is. QUEUE_FLUSH drops
     * whatever is still being spoken, so a quick new ball cuts off the previous announcement.
     * Exceptions, for instance from a null speech engine, are swallowed so an announcement never
     * stops the score update.
     */
    private void speakBall(String text) {
        try {
            if (this.speakerCheck.isChecked()) {
                String toSpeak = text;
                if (text.equalsIgnoreCase("0")) {
                    toSpeak = "dot ball 0 run";
                } else if (text.equalsIgnoreCase("1")) {
                    toSpeak = "singal singal 1 run";
                } else if (text.equalsIgnoreCase("2")) {
                    toSpeak = "double double 2 run";
                } else if (text.equalsIgnoreCase("4-4-4")) {
                    toSpeak = "choka aaya choka";
                } else if (text.equalsIgnoreCase("6-6-6")) {
                    toSpeak = "six";
                } else if (text.equalsIgnoreCase("Ball")) {
                    toSpeak = "Ball Chalu Ball";
                }
                // Only "3" and "5" get " run" appended. Their toSpeak is still the raw text, so
                // "3" is spoken as "3 run".
                if (text.equalsIgnoreCase("3") || text.equalsIgnoreCase("5")) {
                    this.speech.speak(toSpeak + " run", TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    this.speech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the url in whatever app handles ACTION_VIEW. A null or empty url does nothing.
     * Exceptions are swallowed, such as when no app can handle the intent or the fragment has no
     * activity.
     */
    @Override
    public void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(browse);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inflates the layout and puts up a loading dialog with a six-second fallback. It then starts
     * the interstitial and banner loads, opens the preferences and binds the views. The root view
     * is returned even when binding throws.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_liveline, container, false);

        // The dialog cannot be cancelled by back or an outside touch. Only the timer, the ad
        // listener or releaseAds closes it.
        loadingDialog = new ProgressDialog(requireActivity(), R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Fallback dismissal: after six seconds the dialog closes whatever the interstitial has
        // done.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        }, 6000);

        loadInterstitialAd();

        // Each instance has its own banner, which releaseAds destroys.
        bannerAd = new AdView(requireActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added to banner_container, and loadAd fetches it asynchronously.
        LinearLayout adContainer = rootView.findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        try {
            // Opens the app's private preferences file under this fixed name.
            this.preferences = getActivity().getSharedPreferences("com.watchlivescricket.cricketlive.pref", Context.MODE_PRIVATE);
            // bindViews must run before startPolling, which resumeUpdates calls, because the first
            // tick starts immediately and writes to these views.
            bindViews(this.rootView);
            // styleRefreshLayout receives the refreshLayout that bindViews just found, so it must
            // come after bindViews.
            styleRefreshLayout(refreshLayout);
        } catch (Exception ignored) {
        }
        return rootView;
    }

    /**
     * Closes the ad loading dialog and destroys both ads before the base class releases its own.
     */
    @Override
    public void releaseAds() {
        // Each null check lets this run even when createView never created that object.
        // super.releaseAds runs last.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (this.interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.releaseAds();
    }

    /**
     * Does nothing while offline. Otherwise it sends the match id from HomeActivity.matchId as a
     * string parameter and enqueues the call, so the method returns at once. The poll does not
     * wait for replies, so with a slow server several calls can be in flight, and their replies
     * are applied in the order they arrive.
     */
    public void refreshScore() {
        if (isOnline()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("MatchId", HomeActivity.matchId + "");
            createApiService(getResources().getString(R.string.baseURL)).getScores(params)
                    .enqueue(new Callback<ArrayList<ScoreEntry>>() {
                        @Override
                        public void onResponse(Call<ArrayList<ScoreEntry>> call, Response<ArrayList<ScoreEntry>> result) {
                            // Only HTTP 200 is handled. Any other code leaves the views and the
                            // refresh spinner as they were.
                            if (result.code() == 200) {
                                ScoreDetails item;
                                SessionDetails sessionDetails;
                                // Only the first list entry is read. The reply is dropped when the
                                // list is empty or either embedded JSON string is missing.
                                if (result.body().isEmpty() || result.body().get(0).getDetailsJson() == null || result.body().get(0).getSessionJson() == null) {
                                    return;
                                }
                                // The details field is itself a JSON string inside the reply, so
                                // Gson parses it a second time into a ScoreResponse. A null result
                                // or missing details ends the update.
                                ScoreResponse scoreResponse = new Gson().fromJson(result.body().get(0).getDetailsJson(), ScoreResponse.class);
                                if (scoreResponse == null || scoreResponse.getDetails() == null) {
                                    return;
                                }
                                Integer.parseInt(scoreResponse.getDetails().getMatchId());
                                item = scoreResponse.getDetails();
                                // The session JSON string is parsed the same way. Without a
                                // session nothing on screen is changed, not even the fours and
                                // sixes below.
                                SessionWrapper sessionWrapper = new Gson().fromJson(result.body().get(0).getSessionJson(), SessionWrapper.class);
                                if (sessionWrapper == null || sessionWrapper.getSession() == null) {
                                    return;
                                }
                                sessionDetails = sessionWrapper.getSession();

                                // Fours and sixes are written for both match types before the
                                // layout switch.
                                strikerFours.setText(item.getStrikerFours());
                                nonStrikerFours.setText(item.getNonStrikerFours());
                                strikerSixes.setText(item.getStrikerSixes());
                                nonStrikerSixes.setText(item.getNonStrikerSixes());

                                // A match type of "Test", in any letter case, shows the Test block
                                // with both teams' two rates and the draw rates. Any other type
                                // hides that block and shows odiLayout.
                                if (item.getMatchType().equalsIgnoreCase("Test")) {
                                    odiLayout.setVisibility(View.GONE);
                                    testLayout.setVisibility(View.VISIBLE);
                                    testTeamA.setText(item.getTestTeamA());
                                    testTeamB.setText(item.getTestTeamB());
                                    testTeamARate1.setText(item.getTestTeamARate1());
                                    testTeamARate2.setText(item.getTestTeamARate2());
                                    testTeamBRate1.setText(item.getTestTeamBRate1());
                                    testTeamBRate2.setText(item.getTestTeamBRate2());
                                    drawRateA.setText(item.getDrawRateA());
                                    drawRateB.setText(item.getDrawRateB());
                                } else {
                                    testLayout.setVisibility(View.GONE);
                                    odiLayout.setVisibility(View.VISIBLE);
                                }

                                // New-ball detection, compared case-insensitively. For example, if
                                // previousBall is "4" and the reply's commentary is "4", nothing
                                // animates. A reply of "Ball" animates and becomes the new
                                // previousBall. On the very first reply previousBall is empty, so
                                // the reply animates.
                                if (!previousBall.equalsIgnoreCase("")) {
                                    currentBall = item.getCommentary();
                                    if (currentBall.equalsIgnoreCase(previousBall)) {
                                        animateNewBall = false;
                                    } else {
                                        animateNewBall = true;
                                        previousBall = item.getCommentary();
                                    }
                                } else {
                                    animateNewBall = true;
                                    previousBall = item.getCommentary();
                                }

                                if (!item.getRecentBalls().equalsIgnoreCase("------") && !"00".equalsIgnoreCase(item.getTarget())) {

                                }
                                // Scores, overs and updateScoreViews are updated only when the
                                // commentary is non-empty. For example, overs "12.3" is shown as
                                // "12.3 Overs".
                                if (commentaryText.getText() != null && item.getCommentary().length() > 0) {
                                    scoreTeamA.setText(item.getScore());
                                    scoreTeamB.setText(item.getScoreB());
                                    oversText.setText(item.getOvers() + " Overs");
                                    updateScoreViews(item);

                                }

                                // A team image is reloaded only when the reply has a non-empty
                                // path that differs from the last one. The full address is the
                                // teamURL resource plus that path, and the launcher icon is shown
                                // while loading and on error.
                                if (getActivity() != null && !TextUtils.isEmpty(item.getTeamAImage()) && !item.getTeamAImage().equals(lastTeamAImageUrl)) {
                                    lastTeamAImageUrl = item.getTeamAImage();
                                    Glide.with(context).load(getResources()
                                            .getString(R.string.teamURL) + item.getTeamAImage())
                                            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).centerCrop().error(R.mipmap.ic_launcher))
                                            .into(teamAImage);
                                }

                                if (getActivity() != null && !TextUtils.isEmpty(item.getTeamBImage()) && !item.getTeamBImage().equals(lastTeamBImageUrl)) {
                                    lastTeamBImageUrl = item.getTeamBImage();
                                    Glide.with(context).load(getResources()
                                            .getString(R.string.teamURL) + item.getTeamBImage())
                                            .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                                                    .centerCrop().error(R.mipmap.ic_launcher))
                                            .into(teamBImage);

                                }

                                // Parses the text before the first "|", which must be present. For
                                // example "C.RR: 7.50, R.RR: 8.20|..." splits on "C.RR" into ""
                                // and ": 7.50, R.RR: 8.20". The second part splits on "R.RR" into
                                // ": 7.50, " and ": 8.20". Colons and commas are then removed and
                                // the parts trimmed, giving "7.50" and "8.20". split takes a
                                // regex, so each "." in the marker matches any character.
                                if (item.getRunRateInfo().substring(0, item.getRunRateInfo().indexOf("|")).contains("C.RR")) {
                                    String[] runSplit = item.getRunRateInfo().substring(0, item.getRunRateInfo().indexOf("|")).split("C.RR");
                                    String[] runSplit1 = runSplit[1].split("R.RR");
                                    String crr = runSplit1[0];
                                    if (runSplit1[0].contains(":")) {
                                        crr = runSplit1[0].replace(":", "");
                                        if (crr.contains(",")) {
                                            crr = crr.replace(",", "");
                                        }
                                    }
                                    currentRunRate.setText("Current Run Rate " + crr.trim());
                                    // With no R.RR part after the current rate, the required rate
                                    // shows "0.0".
                                    String rrr = "0.0";
                                    if (runSplit1.length >= 2 && runSplit1[1] != null) {
                                        rrr = runSplit1[1];
                                        if (runSplit1[1].contains(":")) {
                                            rrr = runSplit1[1].replace(":", "");
                                            if (rrr.contains(",")) {
                                                rrr = rrr.replace(",", "");
                                            }
                                        }
                                    }
                                    requiredRunRate.setText("R.R.R : " + rrr.trim());
                                }

                                // Striker info has the form "first|second". The text before the
                                // "|" goes to strikerName and the text after it goes to
                                // batsmanName.
                                strikerName.setText(item.getStrikerInfo().substring(0, item.getStrikerInfo().indexOf("|")));
                                batsmanName.setText(item.getStrikerInfo().substring(item.getStrikerInfo().indexOf("|") + 1));
                                // Non-striker info has the form "runs,runs|balls,balls". For
                                // example "23,45|18,30" sets nonStrikerRuns 23 and strikerRuns 45.
                                // A value missing after the comma leaves that view's old text.
                                String nonStrikerInfo = item.getNonStrikerInfo().substring(0, item.getNonStrikerInfo().indexOf("|"));
                                if (nonStrikerInfo != null && nonStrikerInfo.length() > 0) {
                                    String[] splitRun = nonStrikerInfo.split(",");
                                    if (splitRun.length > 0) {
                                        if (splitRun[0] != null) {
                                            nonStrikerRuns.setText(splitRun[0]);
                                        }
                                        if (splitRun.length > 1 && splitRun[1] != null) {
                                            strikerRuns.setText(splitRun[1]);
                                        }
                                    }
                                }

                                // The part after the "|" fills the balls the same way: from
                                // "23,45|18,30", nonStrikerBalls becomes 18 and strikerBalls
                                // becomes 30.
                                String strikerInfo = item.getNonStrikerInfo().substring(item.getNonStrikerInfo().indexOf("|") + 1);

                                if (strikerInfo != null && strikerInfo.length() > 0) {
                                    String[] splitBalls = strikerInfo.split(",");
                                    if (splitBalls.length > 0) {
                                        if (splitBalls[0] != null) {
                                            nonStrikerBalls.setText(splitBalls[0]);
                                        }

                                        if (splitBalls.length > 1 && splitBalls[1] != null) {
                                            strikerBalls.setText(splitBalls[1]);
                                        }
                                    }
                                }
                                // Strike rates are computed from the runs and balls that this
                                // response has just put on screen.
                                try {
                                    // The strike rate is runs divided by balls times 100,
                                    // truncated to a whole number but printed as a double. For
                                    // example 45 and 30 give "150.0", and 37 and 22 give 168.18,
                                    // shown as "168.0". Text containing "-" is skipped, and 0 runs
                                    // off 0 balls shows "0.0". A number that fails to parse ends
                                    // both calculations, and both rates keep their previous text.
                                    if (!strikerRuns.getText().toString().contains("-") && !TextUtils.isEmpty(strikerRuns.getText()) && !TextUtils.isEmpty(strikerBalls.getText())) {
                                        int str_r = Integer.parseInt(strikerRuns.getText().toString().trim());
                                        int str_b = Integer.parseInt(strikerBalls.getText().toString().trim());
                                        double sr = (double) str_r / str_b * 100.0;
                                        strikerStrikeRate.setText("" + (double) (int) sr);
                                    }
                                    if (!nonStrikerRuns.getText().toString().contains("-") && !TextUtils.isEmpty(nonStrikerRuns.getText()) && !TextUtils.isEmpty(nonStrikerBalls.getText())) {
                                        int str_r_non = Integer.parseInt(nonStrikerRuns.getText().toString().trim());
                                        int str_b_non = Integer.parseInt(nonStrikerBalls.getText().toString().trim());
                                        double sr_non = (double) str_r_non / str_b_non * 100.0;
                                        otherStrikeRate.setText("" + (double) (int) sr_non);
                                    }
                                } catch (Exception ignored) {
                                }
                                bowlerStatus.setText(item.getBowlerStatus());
                                // The target line is hidden when the target is null, empty or "0".
                                // "00" leaves its visibility and text as they were. Any other
                                // value is treated as a number.
                                if (item.getTarget() == null || item.getTarget().equalsIgnoreCase("") || item.getTarget().equalsIgnoreCase("0")) {
                                    targetText.setVisibility(View.GONE);
                                } else if (!item.getTarget().equalsIgnoreCase("00")) {
                                    targetText.setVisibility(View.VISIBLE);

                                    // Needs a numeric target and overs containing ".". For example
                                    // target "120" and overs "12.3" give 120 - 12*6 - 3 = 45. A
                                    // parse failure here is not caught in this method.
                                    int ballsLeft = Integer.parseInt(item.getTarget()) - (Integer.parseInt(item.getOvers().substring(0, item.getOvers().indexOf("."))) * 6) - Integer.parseInt(item.getOvers().substring(item.getOvers().indexOf(".") + 1));
                                    int runsNeeded = Integer.parseInt(scoreTeamB.getText().toString().substring(0, scoreTeamB.getText().toString().indexOf("/"))) - Integer.parseInt(scoreTeamA.getText().toString().substring(0, scoreTeamA.getText().toString().indexOf("/"))) + 1;
                                    targetText.setText(item.getTeamA() + " needs " + runsNeeded + " runs in " + ballsLeft + " balls to win");

                                }

                                // Session figures come from the second JSON object, and the
                                // summary is trimmed before it is shown.
                                rateA.setText(sessionDetails.getRateA());
                                rateB.setText(sessionDetails.getRateB());
                                sessionText.setText(sessionDetails.getSessionText());
                                sessionB.setText(sessionDetails.getSessionB());
                                sessionOver.setText(sessionDetails.getSessionOver());
                                favText.setText(sessionDetails.getFavText());
                                summaryText.setText(sessionDetails.getSummary().trim());
                                sessionRunsX.setText(sessionDetails.getSessionRunsX());
                                sessionBallsX.setText(sessionDetails.getSessionBallsX());
                                // The spinner is stopped only at the end of a complete 200 reply.
                                // Earlier returns leave it running until a later reply or failure
                                // stops it.
                                stopRefreshing(refreshLayout);
                            }
                        }

                        @Override
                        public void onFailure(Call<ArrayList<ScoreEntry>> call, Throwable t) {
                            // A failed call only stops the spinner. The views keep their last
                            // values, and the next poll tick tries again.
                            stopRefreshing(refreshLayout);
                        }
                    });

        }
    }

    /**
     * Writes the commentary and team names, then fills the six recent-ball cells. For example
     * "1-4-0-WD-6-2" shows as 1, 4, 0, wd, 6, 2. Fewer parts leave the later cells with their old
     * text. "------" splits into no parts at all, because split drops trailing empty strings, so
     * no cell changes.
     */
    public void updateScoreViews(ScoreDetails recentObject) {
        commentaryText.setText(recentObject.getCommentary());
        teamATitle.setText(recentObject.getTeamA());
        teamBTitle.setText(recentObject.getTeamB());

        if (recentObject.getRecentBalls() != null || !TextUtils.isEmpty(recentObject.getRecentBalls())) {
            String[] balls = recentObject.getRecentBalls().split("-");
            if (balls.length > 0) {
                firstBallScore.setText(balls[0].toLowerCase());
                if (balls.length > 1) {
                    secondBallScore.setText(balls[1].toLowerCase());
                }
                if (balls.length > 2) {
                    thirdBallScore.setText(balls[2].toLowerCase());
                }
                if (balls.length > 3) {
                    fourthBallScore.setText(balls[3].toLowerCase());
                }
                if (balls.length > 4) {
                    fifthBallScore.setText(balls[4].toLowerCase());
                }
                if (balls.length > 5) {
                    sixthBallScore.setText(balls[5].toLowerCase());
                }
            }
        }

        // A new ball blinks the commentary with a fresh ShakeInterpolator and is then spoken.
        // Speech happens only when the animation is loaded, because speakBall is called inside
        // that check. Without a new ball, any running animation is cleared.
        if (animateNewBall) {
            if (blinkAnimation != null) {
                ShakeInterpolator interpolator = new ShakeInterpolator(0.2, 20.0);
                blinkAnimation.setInterpolator(interpolator);
                commentaryText.startAnimation(blinkAnimation);
                speakBall(recentObject.getCommentary());
            }
        } else if (blinkAnimation != null) {
            commentaryText.clearAnimation();

        }
    }

    /**
     * Polling stops before the speech engine is shut down, so no new tick requests fresh
     * commentary to speak. The base class then cleans up its own state.
     */
    @Override
    public void shutdownAll() {
        stopPolling();
        if (speech != null) {
            speech.shutdown();
        }
        super.shutdownAll();
    }

    /**
     * Polling restarts and a new TextToSpeech replaces the last one, which is shut down, on every
     * resume. The US locale is applied only when initialisation succeeded; until onInit, speaking
     * is attempted without it.
     */
    @Override
    public void resumeUpdates() {
        startPolling();
        if (speech != null) {
            speech.shutdown();
        }
        // onInit reads the speech field rather than a captured local. The language is therefore
        // set on whichever engine the field holds when the callback arrives.
        speech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    speech.setLanguage(Locale.US);
                }
            }
        });
        super.resumeUpdates();
    }

    /**
     * The base class pauses first, then the one-second poll stops. The speech engine stays alive
     * until the next resume or shutdownAll.
     */
    @Override
    public void pauseUpdates() {

        super.pauseUpdates();
        stopPolling();
    }
}
