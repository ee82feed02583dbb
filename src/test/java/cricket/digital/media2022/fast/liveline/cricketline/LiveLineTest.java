/*
 * Checks the Live Line screen end to end against the score server's stub files. Each test launches
 * a match, edits the JSON under data so the next polled answer differs, waits until the screen
 * shows the change, then asserts on texts, visibility, speech and animations. Match 1 is a one-day
 * chase, match 2 is a Test match, and match 9 has no data. Answers arrive by polling, so every
 * change is awaited on a visible value rather than assumed after one request.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import android.widget.TextView;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.Fragment.LiveLineFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LiveLineTest extends ScoreServiceTestBase {

    /**
     * The cast holds because HomeActivity opens on Live Line, so that is the fragment screen()
     * returns.
     */
    private LiveLineFragment liveLine() {
        return (LiveLineFragment) screen();
    }

    /**
     * Joins the six ball slots with single spaces, giving for example "1 0 wd 4 2 4"; trim drops
     * the last space.
     */
    private String sixBalls() {
        int[] ids = {R.id.textFirstballScore, R.id.textSecondballScore, R.id.textThirdballScore,
                R.id.textFourthballScore, R.id.textFifthballScore, R.id.textSixthballScore};
        StringBuilder balls = new StringBuilder();
        for (int id : ids) {
            balls.append(text(id)).append(' ');
        }
        return balls.toString().trim();
    }

    /** Sets the details of match 1 and waits for the response that carries them. */
    private void nextBall(String commentary, String field, String value) throws Exception {
        set("1/details.json", field, value);
        set("1/details.json", "commentary", commentary);
        // The commentary is set after the field, so seeing it on screen proves the answer also
        // carries the field. Each call therefore needs a commentary that differs from the one
        // currently shown.
        waitUntil(() -> text(R.id.textView99).equals(commentary));
    }

    @Test
    public void startShowsMatchOneOnLiveLine() throws Exception {
        launch(1);
        // The first answer has arrived once the score shows.
        waitUntil(() -> text(R.id.score).equals("131/3"));
        assertEquals("180/6", text(R.id.scoreb));
        assertEquals("15.3 Overs", text(R.id.overs));
        assertEquals("Hawks", text(R.id.teama));
        assertEquals("Lions", text(R.id.teamb));
        assertEquals("4-4-4", text(R.id.textView99));
        assertEquals("1 0 wd 4 2 4", sixBalls());
        // Strike rates are the whole part of runs per hundred balls: 41 off 30 is 136.67, shown as
        // 136.0, and 23 off 18 gives 127.0.
        assertEquals("R. Mehta 41 30 4 2 136.0", text(R.id.strikerbatsman) + " " + text(R.id.strikerruns) + " "
                + text(R.id.strikerballs) + " " + text(R.id.striker4s) + " " + text(R.id.strikerSix) + " " + text(R.id.srStriker));
        assertEquals("J. Cole 23 18 2 1 127.0", text(R.id.batsman) + " " + text(R.id.nonstrikerruns) + " "
                + text(R.id.nonstrikerballs) + " " + text(R.id.nonstriker4s) + " " + text(R.id.nonstrikerSix) + " " + text(R.id.srOther));
        assertEquals("Current Run Rate 8.45", text(R.id.ccRR));
        // This agrees with the chase line: 50 runs off 27 balls is 50 × 6 / 27 = 11.11 an over.
        assertEquals("R.R.R : 11.11", text(R.id.RRR));
        assertEquals("K. Patel 3.3-0-28-1", text(R.id.bowlerstatus));
        assertEquals("62 65 168 170 20 Ov Lions 49 27", text(R.id.rateA) + " " + text(R.id.rateB) + " " + text(R.id.session)
                + " " + text(R.id.sessionb) + " " + text(R.id.sessionover) + " " + text(R.id.fav) + " "
                + text(R.id.sessionrunx) + " " + text(R.id.sessionballx));
        assertEquals("Lions won the toss and chose to bat.", text(R.id.summary));
        assertTrue(shown(R.id.target));
        assertEquals("Hawks needs 50 runs in 27 balls to win", text(R.id.target));
        // Match 1 is a limited-overs game, so the ODI odds block shows and the Test block stays
        // hidden.
        assertTrue(shown(R.id.llODI));
        assertFalse(shown(R.id.llTest));
    }

    @Test
    public void testMatchShowsTheTestOddsInsteadOfOdi() throws Exception {
        launch(2);
        // The Test block only turns visible with the first answer, so it is the value awaited.
        waitUntil(() -> shown(R.id.llTest));
        assertFalse(shown(R.id.llODI));
        assertEquals("Hawks 45 47 Lions 120 125 180 190", text(R.id.TestTeamA) + " " + text(R.id.TestTeamARate1) + " "
                + text(R.id.TestTeamARate2) + " " + text(R.id.TestTeamB) + " " + text(R.id.TestTeamBRate1) + " "
                + text(R.id.TestTeamBRate2) + " " + text(R.id.drawRateA) + " " + text(R.id.drawRateB));
        // No R.RR in "C.RR: 3.12|", and a target of "0" hides the chase line.
        assertEquals("Current Run Rate 3.12", text(R.id.ccRR));
        assertEquals("R.R.R : 0.0", text(R.id.RRR));
        assertFalse(shown(R.id.target));
    }

    @Test
    public void incompleteAnswersAreSkippedOrShownInPart() throws Exception {
        Path details = data.resolve("1/details.json");
        Path session = data.resolve("1/session.json");
        // The original stub bytes are kept so that each broken file can be restored within the
        // test.
        byte[] detailsText = Files.readAllBytes(details);
        byte[] sessionText = Files.readAllBytes(session);
        // An answer without details, or without a session, is skipped.
        Files.write(details, "null".getBytes(StandardCharsets.UTF_8));
        launch(1);
        // Several polls pass while the score stays empty.
        runFor(1500);
        assertEquals("", text(R.id.score));
        Files.write(details, detailsText);
        waitUntil(() -> text(R.id.score).equals("131/3"));
        Files.write(session, "null".getBytes(StandardCharsets.UTF_8));
        set("1/details.json", "score", "132/3");
        // The new score 132/3 never shows, which proves that an answer with no session is skipped
        // as a whole.
        runFor(1500);
        assertEquals("131/3", text(R.id.score));
        Files.write(session, sessionText);
        // One batsman at the crease, then balls for one batsman only, then no team B image.
        nextBall("1", "nonStrikerInfo", "23|18");
        // A single runs|balls pair fills only the non-striker's figures.
        assertEquals("23 18", text(R.id.nonstrikerruns) + " " + text(R.id.nonstrikerballs));
        nextBall("2", "nonStrikerInfo", "24,41|19");
        // With two runs values but one balls value, the second runs value goes to the striker and
        // the balls go to the non-striker.
        assertEquals("24 19 41", text(R.id.nonstrikerruns) + " " + text(R.id.nonstrikerballs) + " " + text(R.id.strikerruns));
        // No assertion follows: the wait for commentary "3" passing is the check that an answer
        // without a team B image is still shown.
        nextBall("3", "teamBImage", null);
    }

    @Test
    public void chaseLineHidesForNoTargetAndReturnsWithOne() throws Exception {
        launch(1);
        waitUntil(() -> shown(R.id.target));
        // A target of "0" hides the chase line; below, a number shows it again, and an empty or
        // null target hides it.
        nextBall("1", "target", "0");
        assertFalse(shown(R.id.target));
        nextBall("2", "target", "126");
        assertEquals("Hawks needs 50 runs in 33 balls to win", text(R.id.target));
        nextBall("3", "target", "");
        assertFalse(shown(R.id.target));
        nextBall("4", "target", "120");
        assertTrue(shown(R.id.target));
        // Commentary "5" is skipped, because any value that differs from the last one will do.
        nextBall("6", "target", null);
        assertFalse(shown(R.id.target));
    }

    @Test
    public void strikeRatesFollowTheRunsAndBallsOfThisResponse() throws Exception {
        launch(1);
        waitUntil(() -> text(R.id.srStriker).equals("136.0"));
        // Both batsmen change at once: 50 × 100 / 25 = 200.0 for the striker and 30 × 100 / 20 =
        // 150.0 for the non-striker.
        nextBall("2", "nonStrikerInfo", "30,50|20,25");
        assertEquals("50 25 200.0", text(R.id.strikerruns) + " " + text(R.id.strikerballs) + " " + text(R.id.srStriker));
        assertEquals("30 20 150.0", text(R.id.nonstrikerruns) + " " + text(R.id.nonstrikerballs) + " " + text(R.id.srOther));
    }

    @Test
    public void sixBallStripIsLowerCasedAndDashesLeaveItsSlots() throws Exception {
        launch(1);
        waitUntil(() -> sixBalls().equals("1 0 wd 4 2 4"));
        // All dashes bring no ball, so every slot keeps its earlier value.
        nextBall("1", "recentBalls", "------");
        assertEquals("1 0 wd 4 2 4", sixBalls());
        nextBall("W", "recentBalls", "NB-W");
        // New values fill the slots from the first, lower-cased, and slots with no new value keep
        // the earlier ball.
        assertEquals("nb w wd 4 2 4", sixBalls());
    }

    @Test
    public void newBallBlinksAndIsSpokenOnlyWithTheSpeakerBoxChecked() throws Exception {
        launch(1);
        TextView commentary = controller.get().findViewById(R.id.textView99);
        // The first answer's ball makes the commentary blink once; with the speaker box unchecked,
        // nothing is spoken.
        waitUntil(() -> shadowOf(commentary).getAnimations().size() == 1);
        assertNull(shadowOf(liveLine().speech).getLastSpokenText());
        ((CheckBox) controller.get().findViewById(R.id.Speaker)).setChecked(true);
        // Each pair is a commentary text and the phrase spoken for it.
        String[][] phrases = {{"0", "dot ball 0 run"}, {"4-4-4", "choka aaya choka"}, {"3", "3 run"}, {"Wide", "Wide"}};
        for (String[] phrase : phrases) {
            nextBall(phrase[0], "commentary", phrase[0]);
            assertEquals(phrase[1], shadowOf(liveLine().speech).getLastSpokenText());
        }
        // One blink from the first answer plus one per new ball: 1 + 4 = 5.
        assertEquals(1 + phrases.length, shadowOf(commentary).getAnimations().size());
        // The same ball again is neither spoken nor blinks.
        shadowOf(liveLine().speech).clearLastSpokenText();
        set("1/details.json", "score", "132/3");
        // Waiting on the score proves that the answer with the repeated ball was applied before
        // the checks run.
        waitUntil(() -> text(R.id.score).equals("132/3"));
        assertNull(shadowOf(liveLine().speech).getLastSpokenText());
        assertEquals(1 + phrases.length, shadowOf(commentary).getAnimations().size());
    }

    @Test
    public void pollingStopsWhilePausedAndResumesAfter() throws Exception {
        launch(1);
        waitUntil(() -> text(R.id.score).equals("131/3"));
        // The engine is captured before pausing because resume replaces it.
        TextToSpeech speech = liveLine().speech;
        // While the screen is paused nothing is polled, so 135/3 stays unseen through the 2.5
        // seconds.
        controller.pause();
        set("1/details.json", "score", "135/3");
        runFor(2500);
        assertEquals("131/3", text(R.id.score));
        controller.resume();
        waitUntil(() -> text(R.id.score).equals("135/3"));
        // The resume's new speech engine replaces the old one, which is shut down.
        assertTrue(shadowOf(speech).isShutdown());
    }

    @Test
    public void swipeRequestsTheScoreAtOnce() throws Exception {
        launch(1);
        waitUntil(() -> text(R.id.score).equals("131/3"));
        // The screen is paused, so only the swipe's own request can bring 140/3.
        controller.pause();
        set("1/details.json", "score", "140/3");
        swipe(liveLine().refreshLayout);
        waitUntil(() -> text(R.id.score).equals("140/3"));
        // The spinner is turned off once that answer is applied.
        assertFalse(liveLine().refreshLayout.isRefreshing());
    }

    @Test
    public void nothingIsRequestedOfflineAndAFailedAnswerIsIgnored() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network isOnline is false, so the screen never sends a request.
        shadowOf(network).setActiveNetworkInfo(null);
        launch(1);
        runFor(2000);
        assertEquals("", text(R.id.score));
        // The first screen is torn down so its polling cannot overlap the next launch.
        controller.pause().stop().destroy();
        // The saved connection is restored for the second part of the test.
        shadowOf(network).setActiveNetworkInfo(connected);
        // Match 9 has no data: the service answers 404, and the screen stays as it is.
        launch(9);
        runFor(2000);
        assertEquals("", text(R.id.score));
    }

    @Test
    public void themeSettingColoursLiveLine() throws Exception {
        // Each row holds the stored THEME_SELECTED value, the expected text colour and the
        // expected header background. commit writes synchronously, so the launch reads the new
        // value.
        int[][] themes = {{1, Color.WHITE, R.drawable.live_runtop_background}, {0, Color.BLACK, R.drawable.live_runtop_light_background}};
        for (int[] theme : themes) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.watchlivescricket.cricketlive.pref", Context.MODE_PRIVATE)
                    .edit().putInt("THEME_SELECTED", theme[0]).commit();
            launch(1);
            assertEquals(theme[1], ((TextView) controller.get().findViewById(R.id.score)).getCurrentTextColor());
            assertEquals(theme[1], ((TextView) controller.get().findViewById(R.id.textView99)).getCurrentTextColor());
            assertEquals(theme[2], shadowOf(controller.get().findViewById(R.id.live_score_rl).getBackground()).getCreatedFromResId());
            // Each screen is destroyed before the next launch, so two screens never poll at the
            // same time.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void openUrlViewsTheLinkAndIgnoresAnEmptyOne() throws Exception {
        launch(1);
        liveLine().openUrl("");
        // An empty link starts nothing, so no intent was recorded.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        liveLine().openUrl("https://example.org/scores");
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        // Any other link is opened with ACTION_VIEW on its Uri.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/scores"), view.getData());
    }
}
