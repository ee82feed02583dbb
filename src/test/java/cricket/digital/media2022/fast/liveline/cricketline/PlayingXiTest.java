package cricket.digital.media2022.fast.liveline.cricketline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cricket.digital.media2022.fast.liveline.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PlayingXiTest extends ScoreServiceTestBase {

    private TabLayout tabs() {
        return controller.get().findViewById(R.id.tabLayout);
    }

    private String tabTitles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs().getTabCount(); i++) {
            titles.append(tabs().getTabAt(i).getText()).append('|');
        }
        return titles.toString();
    }

    @Test
    public void playersFillTheTeamTabsAndATabMovesThePager() throws Exception {
        launch(1);
        open(1);
        waitUntil(() -> pages(controller.get()).equals(MATCH_ONE_PLAYERS));
        assertEquals("Hawks (HWK) |Lions (LNS) |", tabTitles());
        ListView teamA = (ListView) ((ViewPager) controller.get().findViewById(R.id.pager)).getChildAt(0);
        View row = teamA.getAdapter().getView(0, null, teamA);
        assertEquals("38 29 5 1 131.03", ((TextView) row.findViewById(R.id.playerRuns)).getText() + " "
                + ((TextView) row.findViewById(R.id.playerBalls)).getText() + " " + ((TextView) row.findViewById(R.id.playerFours)).getText() + " "
                + ((TextView) row.findViewById(R.id.playerSixes)).getText() + " " + ((TextView) row.findViewById(R.id.playerStrikeRate)).getText());
        tabs().getTabAt(1).select();
        assertEquals(1, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());
        // Back to Playing XI after another tab: the players show again.
        open(2);
        open(1);
        waitUntil(() -> pages(controller.get()).equals(MATCH_ONE_PLAYERS));
    }

    @Test
    public void swipeReplacesTheListsAndRenamesTheTabs() throws Exception {
        launch(1);
        open(1);
        waitUntil(() -> pages(controller.get()).equals(MATCH_ONE_PLAYERS));
        // Only "Team A", case ignored, is the first team; any other label goes to the second.
        Files.write(data.resolve("1/players.json"), ("[{\"team\": \"TEAM A\", \"teamName\": \"Eagles\", \"teamShortName\": \"EGL\", \"playerName\": \"P. Nair\"},"
                + "{\"team\": \"Team B\", \"teamName\": \"Sharks\", \"teamShortName\": \"SHK\", \"playerName\": \"L. Hart\"},"
                + "{\"team\": \"Team A2\", \"teamName\": \"Bulls\", \"teamShortName\": \"BUL\", \"playerName\": \"O. Moss\"}]").getBytes(StandardCharsets.UTF_8));
        swipe(controller.get().findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> pages(controller.get()).equals("P. Nair|L. Hart,O. Moss"));
        assertEquals("Eagles (EGL) |Bulls (BUL) |", tabTitles());
        assertFalse(((SwipeRefreshLayout) controller.get().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void anEmptyListShowsNoDataAndAFailureStopsTheSpinner() throws Exception {
        launch(2);
        open(1);
        waitUntil(() -> shown(R.id.noDataLy));
        assertFalse(shown(R.id.mainLL));
        assertFalse(shown(R.id.swipeRefreshLayout));
        // Match 9 has no data: the service reports failure.
        controller.pause().stop().destroy();
        launch(9);
        open(1);
        SwipeRefreshLayout refresh = controller.get().findViewById(R.id.swipeRefreshLayout);
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void offlineAndFailedLoadsSayWhy() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        launch(1);
        shadowOf(network).setActiveNetworkInfo(null);
        open(1);
        runFor(1000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, tabs().getTabCount());
        shadowOf(network).setActiveNetworkInfo(connected);
        server.stop(0);
        swipe(controller.get().findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.inter_conn_weak).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) controller.get().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void themeSettingColoursTheHeaders() throws Exception {
        int[][] themes = {{1, Color.WHITE}, {0, Color.BLACK}};
        for (int[] theme : themes) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.watchlivescricket.cricketlive.pref", Context.MODE_PRIVATE)
                    .edit().putInt("THEME_SELECTED", theme[0]).commit();
            launch(1);
            open(1);
            for (int id : new int[] {R.id.batsman_title, R.id.batsman_r_title, R.id.batsman_b_title, R.id.batsman_4_title, R.id.batsman_6_title, R.id.batsman_sr_title}) {
                assertEquals(theme[1], ((TextView) controller.get().findViewById(id)).getCurrentTextColor());
            }
            controller.pause().stop().destroy();
        }
    }
}
