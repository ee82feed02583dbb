/*
 * Hosts a PlayingXiFragment directly in the window's content view, with no layout of its own.
 */
package cricket.digital.media2022.fast.liveline.cricketline.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cricket.digital.media2022.fast.liveline.cricketline.Fragment.PlayingXiFragment;

/**
 * The squads of the current match (HomeActivity.matchId), shown by the Playing XI screen.
 */
public class SquideListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PlayingXiFragment()).commit();
        }
    }
}
