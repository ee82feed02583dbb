/*
 * Gson target for one item of the score answer; both fields hold JSON text again, which is parsed
 * separately into ScoreResponse and SessionWrapper.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * One answer of the score service: two JSON texts, the details and the session odds.
 */
public class ScoreEntry {

    private String detailsJson;
    private String sessionJson;

    public String getDetailsJson() {
        return detailsJson;
    }

    public String getSessionJson() {
        return sessionJson;
    }
}
