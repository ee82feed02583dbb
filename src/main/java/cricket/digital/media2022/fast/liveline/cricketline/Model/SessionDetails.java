/*
 * Gson target for the session object; all values are strings shown as given, and null when absent.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * A match's session odds and summary.
 */
public class SessionDetails {

    private String rateA;
    private String rateB;
    private String sessionText;
    private String sessionB;
    /**
     * In the tests sessionOver reads like "20 Ov", and rateA and rateB like 62 and 65.
     */
    private String sessionOver;
    private String favText;
    private String summary;
    /**
     * In the tests sessionRunsX and sessionBallsX are 49 and 27.
     */
    private String sessionRunsX;
    private String sessionBallsX;

    public String getRateA() {
        return rateA;
    }

    public String getRateB() {
        return rateB;
    }

    public String getSessionText() {
        return sessionText;
    }

    public String getSessionB() {
        return sessionB;
    }

    public String getSessionOver() {
        return sessionOver;
    }

    public String getFavText() {
        return favText;
    }

    public String getSummary() {
        return summary;
    }

    public String getSessionRunsX() {
        return sessionRunsX;
    }

    public String getSessionBallsX() {
        return sessionBallsX;
    }
}
