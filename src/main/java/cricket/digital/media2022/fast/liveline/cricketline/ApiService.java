/*
 * Describes three GET endpoints of the score service for Retrofit and builds a client for them.
 * getScores and getPlayingXi send every map entry as a query parameter on a path resolved against
 * the base URL, while getSchedule sends none. Gson turns each JSON body into the model types by
 * field name.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cricket.digital.media2022.fast.liveline.cricketline.Model.MatchResponse;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScheduleEntry;
import cricket.digital.media2022.fast.liveline.cricketline.Model.ScoreEntry;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The score service. Each map is sent as query parameters, e.g. MatchId.
 */
public interface ApiService {

    @GET("liveline")
    Call<ArrayList<ScoreEntry>> getScores(@QueryMap Map<String, String> params);

    @GET("playingxi")
    Call<MatchResponse> getPlayingXi(@QueryMap Map<String, String> params);

    @GET("schedule")
    Call<ArrayList<ScheduleEntry>> getSchedule();

    /**
     * Callbacks are delivered on the main thread, where they may touch views.
     */
    static ApiService create(Context context, String baseUrl) {
        // Each call builds a new Retrofit client, and Retrofit rejects a base URL whose path does
        // not end in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(ApiService.class);
    }
}
