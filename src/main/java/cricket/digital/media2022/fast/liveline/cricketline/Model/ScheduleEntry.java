/*
 * Gson target for one schedule item, filled by field name; any field the JSON lacks stays null.
 */
package cricket.digital.media2022.fast.liveline.cricketline.Model;

/**
 * One fixture of the schedule.
 */
public class ScheduleEntry {

    private String teamA;
    private String teamB;
    private String date;

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getDate() {
        return date;
    }
}
