/*
 * Gson target for the details text; details stays null when the object lacks that key.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * The details JSON text: {"details": {...}}.
 */
public class ScoreResponse {

    private ScoreDetails details;

    public ScoreDetails getDetails() {
        return details;
    }
}
