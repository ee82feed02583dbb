/*
 * Runs HomeActivity under Robolectric against a local score server that serves stubs/data on port
 * 8765. It drives the main looper so that polled answers reach the views, then dumps whatever is
 * visible, both as text and as a PNG. The finally block stops the server even when a step throws.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.activity.HomeActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import scoreserver.ScoreServer;

/**
 * Starts the app as a device would, with the score stand-in serving stubs/data: HomeActivity gets
 * the MatchId given as -Dmatch (1 when not given) and shows the tab given as -Dtab (0, Live Line),
 * runs for a few seconds, then prints the texts on the screen and saves target/screen.png.
 * Not a test: the default test run leaves it out. Run with: mvn -q test -Dtest=LaunchApp -Dmatch=1
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        HttpServer server = ScoreServer.start(Paths.get("stubs/data"), 8765);
        try {
            // A non-numeric -Dmatch makes parseInt throw before the activity starts.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                    .putExtra("MatchId", Integer.parseInt(System.getProperty("match", "1")));
            // setup() takes the activity through create, start and resume and makes it visible, so
            // tab 0 is already on screen. For the tab selection that follows, getTabAt gives null
            // when no tab has that position.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            ((TabLayout) home.findViewById(R.id.homeTabs)).getTabAt(Integer.parseInt(System.getProperty("tab", "0"))).select();
            // Queued answers and the view updates they trigger run for three seconds.
            ScoreServiceTestBase.runFor(3000);
            View screen = home.getWindow().getDecorView();
            print(screen);
            // Lays out the texts that the last responses changed before drawing them.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            // A zero-sized window would make createBitmap throw.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality argument has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the view tree depth first in child order, skipping branches that are not shown and
     * texts that are empty.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
