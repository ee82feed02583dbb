/*
 * Returns an int setting from the private preferences file, or 0 when the key was never stored;
 * the tests store THEME_SELECTED there.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import android.content.Context;

/**
 * Reads the app's settings, kept in the same preferences file the screens open.
 */
public class ThemeHelper {

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences("com.watchlivescricket.cricketlive.pref", Context.MODE_PRIVATE)
                .getInt(key, 0);
    }
}
