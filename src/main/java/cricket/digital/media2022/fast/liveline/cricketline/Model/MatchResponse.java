/*
 * Gson target for the playing XI answer: a success flag and one flat list of players from both
 * teams, which readers split by each player's team field.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

import java.util.List;

/**
 * The playing elevens of a match.
 */
public class MatchResponse {

    /**
     * This stays false when the answer has no success field, because Gson leaves the default.
     */
    private boolean success;
    /**
     * This is null when the answer has no data array.
     */
    private List<TeamPlayer> data;

    public boolean isSuccess() {
        return success;
    }

    public List<TeamPlayer> getData() {
        return data;
    }

    /**
     * One player; team is "Team A" or the other side.
     */
    public static class TeamPlayer {

        private String team;
        private String teamName;
        private String teamShortName;
        private String playerName;
        /**
         * All player figures are kept as the service's strings and are shown without parsing.
         */
        private String runs;
        private String balls;
        private String fours;
        private String sixes;
        private String strikeRate;

        public String getTeam() {
            return team;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamShortName() {
            return teamShortName;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return balls;
        }

        public String getFours() {
            return fours;
        }

        public String getSixes() {
            return sixes;
        }

        public String getStrikeRate() {
            return strikeRate;
        }
    }
}
