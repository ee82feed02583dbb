package cricket.digital.media2022.fast.liveline.cricketline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.SplashData.Activity.PrivacyPolicyActivity;
import cricket.digital.media2022.fast.liveline.cricketline.activity.SquideListActivity;
import cricket.digital.media2022.fast.liveline.cricketline.activity.Team_Schedule_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MoreTest extends ScoreServiceTestBase {

    private static final String PACKAGE = "cricket.digital.media2022.fast.liveline";

    /** Taps a More row and returns the intent it starts. */
    private Intent tap(int row) throws Exception {
        launch(1);
        open(2);
        controller.get().findViewById(row).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /** Taps a More row and starts the screen it asks for. */
    private Activity follow(int row, Class<? extends Activity> screen) throws Exception {
        Intent intent = tap(row);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void rateUsOpensTheStoreOrElseItsWebPage() throws Exception {
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), tap(R.id.rl2).getData());
        // No app takes the market link: the web page opens instead.
        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        controller.get().findViewById(R.id.rl2).performClick();
        assertEquals(Uri.parse(web), shadowOf(controller.get()).getNextStartedActivity().getData());
    }

    @Test
    public void shareSendsTheDownloadLine() throws Exception {
        Intent share = tap(R.id.rl3);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey Download the app for fastest cricket updates : https://play.google.com/store/apps/details?id=" + PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyPolicyShowsItsText() throws Exception {
        Activity privacy = follow(R.id.rl4, PrivacyPolicyActivity.class);
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) privacy.findViewById(R.id.privacyText)).getText().toString());
    }

    @Test
    public void squadListShowsBothTeamsOfTheMatch() throws Exception {
        Activity squads = follow(R.id.rele_squidelist, SquideListActivity.class);
        waitUntil(() -> pages(squads).equals(MATCH_ONE_PLAYERS));
    }

    @Test
    public void scheduleListsTheFixtures() throws Exception {
        Activity schedule = follow(R.id.rele_team_schedule, Team_Schedule_Activity.class);
        ListView list = (ListView) ((ViewGroup) schedule.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getCount());
        assertEquals("Hawks vs Lions\n2026-12-15", list.getItemAtPosition(0));
        assertEquals("Eagles vs Hawks\n2027-01-04", list.getItemAtPosition(2));
    }

    @Test
    public void everyTabShowsItsAdsAndClosesTheLoadingDialog() throws Exception {
        launch(1);
        int[] containers = {R.id.banner_container, R.id.banner_container, R.id.native_ad_container};
        for (int tab = 0; tab < containers.length; tab++) {
            open(tab);
            assertEquals(1, ((ViewGroup) controller.get().findViewById(containers[tab])).getChildCount());
            Dialog loading = ShadowDialog.getLatestDialog();
            assertEquals(ProgressDialog.class, loading.getClass());
            assertFalse(loading.isShowing());
            ShadowDialog.reset();
        }
    }

    @Test
    public void leavingAScreenWhileItsAdLoadsClosesTheLoadingDialog() throws Exception {
        launch(1);
        for (int tab : new int[] {1, 2, 0}) {
            Dialog loading = ShadowDialog.getLatestDialog();
            // As though the ad were still loading when the screen goes.
            loading.show();
            open(tab);
            assertFalse(loading.isShowing());
        }
    }
}
