/*
 * Shows one team's players in a ListView built in code, each row giving name, runs, balls, fours,
 * sixes and strike rate. setPlayers and onCreateView both lead to showPlayers, which installs a
 * fresh adapter over the current list only once the view exists. Either order of the two calls
 * therefore ends with the list on screen.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.Model.MatchResponse.TeamPlayer;

import java.util.ArrayList;

/**
 * One team's players, a row each. setPlayers may come before the view exists; the list is then
 * shown when it is created.
 */
public class TeamAListFragment extends Fragment {

    /**
     * The list starts empty, so a view created before any setPlayers call shows no rows instead of
     * failing.
     */
    private ArrayList<TeamPlayer> players = new ArrayList<>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(requireContext());
        showPlayers();
        return listView;
    }

    public void setPlayers(ArrayList<TeamPlayer> players) {
        // The given list itself is kept and shown, not a copy.
        this.players = players;
        showPlayers();
    }

    private void showPlayers() {
        if (listView == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter<TeamPlayer>(requireContext(), R.layout.player_row, players) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the list offers one. Each figure is a string set
                // as given, and TextView shows a null one as empty.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.player_row, parent, false);
                TeamPlayer player = getItem(position);
                ((TextView) row.findViewById(R.id.playerName)).setText(player.getPlayerName());
                ((TextView) row.findViewById(R.id.playerRuns)).setText(player.getRuns());
                ((TextView) row.findViewById(R.id.playerBalls)).setText(player.getBalls());
                ((TextView) row.findViewById(R.id.playerFours)).setText(player.getFours());
                ((TextView) row.findViewById(R.id.playerSixes)).setText(player.getSixes());
                ((TextView) row.findViewById(R.id.playerStrikeRate)).setText(player.getStrikeRate());
                return row;
            }
        });
    }
}
