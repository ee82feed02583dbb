/*
 * Each tab selection builds a new screen fragment and replaces the container's content with it, so
 * a screen's state is not kept between visits. Reselecting the current tab does nothing.
 */
package cricket.digital.media2022.fast.liveline.cricketline.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.Fragment.LiveLineFragment;
import cricket.digital.media2022.fast.liveline.cricketline.Fragment.MoreFragment;
import cricket.digital.media2022.fast.liveline.cricketline.Fragment.PlayingXiFragment;

/**
 * The launcher: one match, given as the int extra "MatchId", on three tabs (Live Line, Playing
 * XI, More), one screen shown at a time.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * The field is static so the screens can read the current match; it outlives this activity and
     * holds the last id given.
     */
    public static int matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Without the extra the id stays as it was, which is 0 on a first start.
        matchId = getIntent().getIntExtra("MatchId", matchId);

        TabLayout tabs = findViewById(R.id.homeTabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showScreen(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the listener does not report the tab that is already selected, so the first
        // screen is shown here.
        showScreen(0);
    }

    private void showScreen(int position) {
        // Any position past 1 opens MoreFragment.
        Fragment screen = position == 0 ? new LiveLineFragment()
                : position == 1 ? new PlayingXiFragment() : new MoreFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, screen).commit();
    }
}
