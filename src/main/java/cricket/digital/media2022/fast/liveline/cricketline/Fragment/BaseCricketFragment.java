/*
 * Gives the score screens shared lifecycle wiring and small helpers. onCreateView hands off to
 * createView, onResume ends with resumeUpdates, and onPause starts with pauseUpdates. onDestroy
 * runs shutdownAll and then releaseAds before the fragment itself is torn down. The helpers check
 * connectivity, build an ApiService for the attached context, and switch or colour a
 * SwipeRefreshLayout.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cricket.digital.media2022.fast.liveline.R;
import cricket.digital.media2022.fast.liveline.cricketline.ApiService;

/**
 * Shared base of the score screens. The lifecycle calls the hooks below, which do nothing here;
 * subclasses fill the ones they need.
 */
public class BaseCricketFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * Returning null, as here, leaves the fragment without a view.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeUpdates();
    }

    @Override
    public void onPause() {
        // Updates stop while the fragment is still resumed, before the framework marks it paused.
        pauseUpdates();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        shutdownAll();
        releaseAds();
        super.onDestroy();
    }

    public void resumeUpdates() {
    }

    public void pauseUpdates() {
    }

    public void shutdownAll() {
    }

    public void releaseAds() {
    }

    public void openUrl(String url) {
    }

    /**
     * True when there is an active network that is connected.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when the device has no default network; the tests clear it to take the
        // screen offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public ApiService createApiService(String baseUrl) {
        // The fragment must be attached, because requireContext throws otherwise; the client's
        // callbacks then run on that context's main thread.
        return ApiService.create(requireContext(), baseUrl);
    }

    public void showRefreshing(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
    }

    public void stopRefreshing(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
    }

    public void styleRefreshLayout(SwipeRefreshLayout layout) {
        layout.setProgressBackgroundColorSchemeResource(R.color.box_bg);
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
