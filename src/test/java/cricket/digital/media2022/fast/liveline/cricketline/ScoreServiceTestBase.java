package cricket.digital.media2022.fast.liveline.cricketline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.activity.HomeActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import scoreserver.ScoreServer;

/**
 * Runs the score stand-in on the app's port over a copy of stubs/data that each test may edit,
 * and launches the app as its launcher would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScoreServiceTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Path data;
    protected static final String MATCH_ONE_PLAYERS = "A. Khan,D. Rao,R. Mehta,J. Cole|S. Grant,M. Wood,T. Bose,K. Patel";
    protected HttpServer server;
    protected ActivityController<HomeActivity> controller;

    @Before
    public void startServer() throws Exception {
        data = folder.getRoot().toPath();
        try (var files = Files.walk(Paths.get("stubs/data"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(Paths.get("stubs/data").relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        server = ScoreServer.start(data, 8765);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Sets a field of a match data file, as the next ball would; null leaves the field out. */
    protected void set(String file, String field, String value) throws Exception {
        Path path = data.resolve(file);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        String now = value == null ? "\"unused\": \"\"" : "\"" + field + "\": \"" + value + "\"";
        Files.write(path, text.replaceAll("\"" + field + "\": \"[^\"]*\"", now).getBytes(StandardCharsets.UTF_8));
    }

    protected HomeActivity launch(int matchId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("MatchId", matchId);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return controller.get();
    }

    protected Fragment screen() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** Selects one of the home tabs, as a tap on it would, and returns the screen it shows. */
    protected Fragment open(int tab) throws InterruptedException {
        ((TabLayout) controller.get().findViewById(R.id.homeTabs)).getTabAt(tab).select();
        runFor(50);
        return screen();
    }

    protected String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    protected boolean shown(int id) {
        return controller.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The players that each page of a Playing XI pager lists, pages apart by "|". */
    protected static String pages(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        StringBuilder pages = new StringBuilder();
        for (int page = 0; page < pager.getChildCount(); page++) {
            ListView list = (ListView) pager.getChildAt(page);
            for (int row = 0; row < list.getCount(); row++) {
                View view = list.getAdapter().getView(row, null, list);
                pages.append(((TextView) view.findViewById(R.id.playerName)).getText()).append(row + 1 < list.getCount() ? "," : "");
            }
            pages.append(page + 1 < pager.getChildCount() ? "|" : "");
        }
        return pages.toString();
    }

    /** Lets the main looper run, callbacks from other threads included, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            runFor(20);
        }
    }

    protected static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** A swipe: the refresh layout's listener, as the layout calls it at the end of a pull. */
    protected static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
