package cricket.digital.media2022.fast.liveline.cricketline.Fragment;

/**
 * The second team's players; the same list as team A's.
 */
public class TeamBListFragment extends TeamAListFragment {
}
