/*
 * Gson target for the inner details object of a score answer. Every value stays a string and is
 * null when absent, so any parsing is left to the screen that shows it.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * A match's live details, as the score service writes them.
 */
public class ScoreDetails {

    private String matchId;
    private String matchType;
    private String teamA;
    private String teamB;
    private String teamAImage;
    private String teamBImage;
    /**
     * The tests write scores as runs/wickets, such as "131/3".
     */
    private String score;
    private String scoreB;
    private String overs;
    private String commentary;
    /**
     * The tests give recent balls as values split by dashes, such as "NB-W"; an all-dash text
     * changes no slot of the six-ball strip.
     */
    private String recentBalls;
    /**
     * In the tests, a target of "0", an empty one or a missing one hides the chase line.
     */
    private String target;
    /**
     * Holds rate labels such as "C.RR: 3.12|"; without an R.RR part the required rate shows as
     * 0.0.
     */
    private String runRateInfo;
    private String strikerInfo;
    /**
     * In the tests this packs runs|balls, with the non-striker first when two values are comma
     * separated: "30,50|20,25" means 30 off 20 for the non-striker and 50 off 25 for the striker.
     */
    private String nonStrikerInfo;
    private String strikerFours;
    private String nonStrikerFours;
    private String strikerSixes;
    private String nonStrikerSixes;
    private String bowlerStatus;
    /**
     * The test* and drawRate fields fill the Test match odds, which are shown in place of the ODI
     * rates.
     */
    private String testTeamA;
    private String testTeamB;
    private String testTeamARate1;
    private String testTeamARate2;
    private String testTeamBRate1;
    private String testTeamBRate2;
    private String drawRateA;
    private String drawRateB;

    public String getMatchId() {
        return matchId;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamAImage() {
        return teamAImage;
    }

    public String getTeamBImage() {
        return teamBImage;
    }

    public String getScore() {
        return score;
    }

    public String getScoreB() {
        return scoreB;
    }

    public String getOvers() {
        return overs;
    }

    public String getCommentary() {
        return commentary;
    }

    public String getRecentBalls() {
        return recentBalls;
    }

    public String getTarget() {
        return target;
    }

    public String getRunRateInfo() {
        return runRateInfo;
    }

    public String getStrikerInfo() {
        return strikerInfo;
    }

    public String getNonStrikerInfo() {
        return nonStrikerInfo;
    }

    public String getStrikerFours() {
        return strikerFours;
    }

    public String getNonStrikerFours() {
        return nonStrikerFours;
    }

    public String getStrikerSixes() {
        return strikerSixes;
    }

    public String getNonStrikerSixes() {
        return nonStrikerSixes;
    }

    public String getBowlerStatus() {
        return bowlerStatus;
    }

    public String getTestTeamA() {
        return testTeamA;
    }

    public String getTestTeamB() {
        return testTeamB;
    }

    public String getTestTeamARate1() {
        return testTeamARate1;
    }

    public String getTestTeamARate2() {
        return testTeamARate2;
    }

    public String getTestTeamBRate1() {
        return testTeamBRate1;
    }

    public String getTestTeamBRate2() {
        return testTeamBRate2;
    }

    public String getDrawRateA() {
        return drawRateA;
    }

    public String getDrawRateB() {
        return drawRateB;
    }
}
