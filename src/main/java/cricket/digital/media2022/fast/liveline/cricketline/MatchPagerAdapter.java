/*
 * Feeds a ViewPager from a fixed list of fragments, returning the fragment at each position.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments. The page count is the list's size; tabCount, the tabs that
 * existed when the adapter was made, does not limit it.
 */
public class MatchPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public MatchPagerAdapter(FragmentManager manager, int tabCount, List<Fragment> fragments) {
        // With this behavior only the page on screen reaches onResume, so a BaseCricketFragment
        // page runs resumeUpdates only while it is shown.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
