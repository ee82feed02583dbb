/*
 * Builds a ListView in code, asks the score service for the schedule once, and fills the list when
 * the answer arrives. The callback runs on the main thread, so it may set the adapter directly.
 */
package cricket.digital.media2022.fast.liveline.cricketline.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.ApiService;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScheduleEntry;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fixtures from the score service, a row each: "teamA vs teamB" and the date.
 */
public class Team_Schedule_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        // enqueue returns at once, and nothing is shown until a callback runs.
        ApiService.create(this, getString(R.string.baseURL)).getSchedule().enqueue(new Callback<ArrayList<ScheduleEntry>>() {
            @Override
            public void onResponse(Call<ArrayList<ScheduleEntry>> call, Response<ArrayList<ScheduleEntry>> response) {
                ArrayList<String> rows = new ArrayList<>();
                // An error status leaves the body null, which gives an empty list instead of a
                // crash.
                if (response.body() != null) {
                    for (ScheduleEntry entry : response.body()) {
                        // String concatenation writes a missing team or date as "null".
                        rows.add(entry.getTeamA() + " vs " + entry.getTeamB() + "\n" + entry.getDate());
                    }
                }
                list.setAdapter(new ArrayAdapter<>(Team_Schedule_Activity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(Call<ArrayList<ScheduleEntry>> call, Throwable t) {
                // Only transport or parsing failures reach this callback; the list then never gets
                // an adapter and stays blank.
                Toast.makeText(Team_Schedule_Activity.this, R.string.inter_conn_weak, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
