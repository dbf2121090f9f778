/*
 * Drives the griefcheck command through console lines and checks each printed line against a
 * regular expression. Each test first fills a level's log, either by running simulated events
 * ("break", "place", "craft", "tp") through run or by seeding the overworld log with setArray. It
 * then runs griefcheck queries and compares the output line by line with found patterns. Queries
 * typed at the console print SEARCHING first and search the overworld. Queries run "as" a player
 * print no such line and may leave out the position, which is then taken from that player's
 * position and level.
 */
package me.eldalio.grieflogger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    /**
     * First line of every console-issued query, get-log-length included; output of the same query
     * run as a player lacks it.
     */
    private static final String SEARCHING = "Searching in the overworld...";
    /**
     * Same layout as the date inside stored entries, such as "01/01/20 10:00:00", so query dates
     * built with it match logged days.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/yy");

    /**
     * Regex for one result line: the timestamp is matched loosely because it is the time the event
     * ran. For example, found("broke oak_log", "-5 64 -7") matches "Steve broke oak_log on
     * 03/04/25 10:11:12 at -5 64 -7".
     */
    private static String found(String what, String where) {
        return "Steve " + what + " on \\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d at " + where;
    }

    /**
     * Checks the count first and shows the whole output on failure. String.matches must cover the
     * whole line, and lines are compared in order, so results must come back in the order they
     * were logged (oak_log before torch).
     */
    private static void assertLines(List<String> out, String... patterns) {
        assertEquals(patterns.length, out.size(), out.toString());
        for (int i = 0; i < patterns.length; i++) {
            assertTrue(out.get(i).matches(patterns[i]), out.get(i) + " !~ " + patterns[i]);
        }
    }

    @Test
    void blockPrintsTheEntriesAtAPosition() {
        // The glass entry is one block higher, so a block query at y 64 must leave it out.
        run("break Steve -5 64 -7 oak_log", "place Steve -5 64 -7 torch", "break Steve -5 65 -7 glass");
        assertLines(run("/griefcheck block -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"), found("placed torch", "-5 64 -7"));
    }

    @Test
    void positiveXAndZAreShiftedByOne() {
        run("break Steve 6 64 8 oak_log", "break Steve 6 64 -8 oak_log", "break Steve -6 64 8 oak_log");
        // An entry at positive x or z is found by querying one less on that axis. Querying 6 64 8
        // finds nothing, while 5 64 7 finds 6 64 8. With 5 64 -8 only x shifts, and with -6 64 7
        // only z shifts.
        assertLines(run("/griefcheck block 6 64 8"), SEARCHING);
        assertLines(run("/griefcheck block 5 64 7"), SEARCHING, found("broke oak_log", "6 64 8"));
        assertLines(run("/griefcheck block 5 64 -8"), SEARCHING, found("broke oak_log", "6 64 -8"));
        assertLines(run("/griefcheck block -6 64 7"), SEARCHING, found("broke oak_log", "-6 64 8"));
    }

    @Test
    void shortFormsSearchThePlayersPositionAndLevel() {
        // Steve stands at -4.5 64 -6.5 in the nether, and the short form searches block -5 64 -7
        // there. The second entry is six blocks up, so block leaves it out and y-level all
        // includes it.
        run("tp Steve the_nether -4.5 64 -6.5", "break Steve -5 64 -7 netherrack", "break Steve -5 70 -7 netherrack");
        assertLines(run("as Steve /griefcheck block"), found("broke netherrack", "-5 64 -7"));
        assertLines(run("as Steve /griefcheck y-level all"), found("broke netherrack", "-5 64 -7"), found("broke netherrack", "-5 70 -7"));
        // The console searches the overworld, so the nether entries are not found.
        assertLines(run("/griefcheck block -5 64 -7"), SEARCHING);
    }

    @Test
    void threeByThreeSearchesTheCubeAroundAPosition() {
        // The cube reaches one block each way on every axis: -6 65 -8 is a corner inside it, while
        // -7 is two blocks away in x and falls outside.
        run("break Steve -5 64 -7 oak_log", "break Steve -6 65 -8 glass", "break Steve -7 64 -7 stone_bricks");
        assertLines(run("/griefcheck 3x3 -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"), found("broke glass", "-6 65 -8"));
    }

    @Test
    void yLevelRangeAndAll() {
        // y 1 and 256 are the ends of the accepted range (0 and 257 are rejected below). The torch
        // differs only in z, so column queries at -5 -7 skip it.
        run("break Steve -5 1 -7 sand", "break Steve -5 64 -7 oak_log", "break Steve -5 256 -7 glass", "break Steve -5 64 -6 torch");
        assertLines(run("/griefcheck y-level range -5 -7 60 70"), SEARCHING, found("broke oak_log", "-5 64 -7"));
        assertLines(run("/griefcheck y-level all -5 -7"), SEARCHING, found("broke sand", "-5 1 -7"), found("broke oak_log", "-5 64 -7"), found("broke glass", "-5 256 -7"));
    }

    @Test
    void commandLinesOutsideTheTreeAreErrors() {
        // Values outside an argument's bounds fail before any search runs. output-to-file and
        // clear-log match the tree only when followed by "yes".
        assertEquals(List.of("Integer must not be less than 1, found 0"), run("/griefcheck block -1 0 -1"));
        assertEquals(List.of("Integer must not be more than 256, found 257"), run("/griefcheck 3x3 -1 257 -1"));
        assertEquals(List.of("Integer must not be less than 2, found 1"), run("/griefcheck y-level range -1 -1 1 1"));
        assertTrue(run("/griefcheck output-to-file").get(0).startsWith("Unknown or incomplete command"));
        assertTrue(run("/griefcheck clear-log no").get(0).startsWith("Unknown or incomplete command"));
    }

    @Test
    void timeDayKeepsOnlyEntriesOfThatDate() {
        String today = LocalDate.now().format(DAY);
        // Seeds an entry at the queried position dated 01/01/20, so only the date filter can drop
        // it.
        log("overworld").setArray(new String[] {"-5#64#-7#b#Steve#01/01/20 10:00:00#sand"});
        run("break Steve -5 64 -7 oak_log", "place Steve -5 64 -7 torch", "break Steve -6 64 -8 glass", "place Steve 6 64 8 tnt");
        assertLines(run("/griefcheck time day block \"" + today + "\" -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"), found("placed torch", "-5 64 -7"));
        // The positive-axis shift also holds for time queries: 5 64 7 finds 6 64 8.
        assertLines(run("/griefcheck time day block \"" + today + "\" 5 64 7"), SEARCHING, found("placed tnt", "6 64 8"));
        // Around -5 63 -7 the cube spans y 62..64, x -6..-4 and z -8..-6. It takes both entries at
        // -5 64 -7 and the glass at -6 64 -8.
        assertLines(run("/griefcheck time day 3x3 \"" + today + "\" -5 63 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"), found("placed torch", "-5 64 -7"), found("broke glass", "-6 64 -8"));
        assertLines(run("/griefcheck time day block \"" + LocalDate.now().minusDays(1).format(DAY) + "\" -5 64 -7"), SEARCHING);
        // An unquoted date without its year ("MM/dd") finds no entries.
        assertLines(run("/griefcheck time day block " + today.substring(0, 5) + " -5 64 -7"), SEARCHING);
    }

    @Test
    void timeWeekKeepsTheSevenDaysEndingOnTheDate() {
        log("overworld").setArray(new String[] {"-5#64#-7#b#Steve#01/01/20 10:00:00#sand"});
        run("break Steve -5 64 -7 oak_log", "place Steve 6 64 8 tnt");
        LocalDate today = LocalDate.now();
        // The window is the given date and the six days before it. today+6 reaches back to today,
        // while today+7 and today-1 miss it, and the 2020 entry is always outside.
        assertLines(run("/griefcheck time week block \"" + today.plusDays(6).format(DAY) + "\" -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"));
        assertLines(run("/griefcheck time week block \"" + today.format(DAY) + "\" 5 64 7"), SEARCHING, found("placed tnt", "6 64 8"));
        assertLines(run("/griefcheck time week 3x3 \"" + today.plusDays(1).format(DAY) + "\" -4 65 -6"), SEARCHING, found("broke oak_log", "-5 64 -7"));
        assertLines(run("/griefcheck time week block \"" + today.plusDays(7).format(DAY) + "\" -5 64 -7"), SEARCHING);
        assertLines(run("/griefcheck time week block \"" + today.minusDays(1).format(DAY) + "\" -5 64 -7"), SEARCHING);
    }

    @Test
    void timeWeekRollsOverMonthYearAndLeapDay() {
        // Each entry lies six days before the query date across a boundary. 12/28/25 to 01/03/26
        // crosses a year. 04/25/26 to 05/01/26 crosses a 30-day month. 02/23/23 to 03/01/23
        // crosses a 28-day February. In leap year 2024, 02/23/24 is seven days before 03/01/24.
        log("overworld").setArray(new String[] {
                "-1#1#-1#b#Steve#12/28/25 10:00:00#a",
                "-2#1#-2#b#Steve#04/25/26 10:00:00#b",
                "-3#1#-3#b#Steve#02/23/23 10:00:00#c",
                "-4#1#-4#b#Steve#02/23/24 10:00:00#d"});
        // A size of 2 means SEARCHING plus one entry, and 1 means SEARCHING alone (the leap-year
        // case).
        assertEquals(2, run("/griefcheck time week block \"01/03/26\" -1 1 -1").size());
        assertEquals(2, run("/griefcheck time week block \"05/01/26\" -2 1 -2").size());
        assertEquals(2, run("/griefcheck time week block \"03/01/23\" -3 1 -3").size());
        assertEquals(1, run("/griefcheck time week block \"03/01/24\" -4 1 -4").size());
    }

    @Test
    void outputToFileWritesTheLogAndQueriesStillFindIt() throws IOException {
        run("break Steve -5 64 -7 oak_log", "tp Alex the_nether 0 64 0", "break Alex -5 64 -7 netherrack");
        // The console dumps the overworld log and Alex dumps the nether log. Each dump empties
        // that level's in-memory log.
        List<String> out = run("/griefcheck output-to-file yes", "as Alex griefcheck output-to-file yes");
        assertTrue(out.get(0).matches("The log for this dimension has been placed in a file called \\d\\d-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\."), out.get(0));
        assertEquals(0, log("overworld").getArray().length);
        assertEquals(0, log("the_nether").getArray().length);

        // Each dump becomes one file under GriefLogger/<level name>, holding the entries in
        // brackets. Queries after the dump still find the moved entries, by position and by date.
        File[] written = new File(world, "GriefLogger/overworld").listFiles();
        assertEquals(1, written.length);
        assertTrue(Files.readString(written[0].toPath()).matches("\\[-5#64#-7#b#Steve#.*#oak_log]"));
        assertTrue(Files.readString(new File(world, "GriefLogger/the_nether").listFiles()[0].toPath()).contains("#netherrack]"));
        assertLines(run("/griefcheck block -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"));
        assertLines(run("/griefcheck time day block \"" + LocalDate.now().format(DAY) + "\" -5 64 -7"), SEARCHING, found("broke oak_log", "-5 64 -7"));
    }

    @Test
    void getLogLengthCountsTheLevelsEntries() {
        // The crafted tnt counts toward the overworld, giving 2 entries there, while Alex's end
        // log has 1.
        run("break Steve -5 64 -7 oak_log", "craft Steve tnt", "tp Alex the_end 0 64 0", "break Alex 0 64 0 end_stone");
        assertEquals(List.of(SEARCHING, "The log for this dimension contains 2 items."), run("/griefcheck get-log-length"));
        assertEquals(List.of("The log for this dimension contains 1 items."), run("as Alex griefcheck get-log-length"));
    }

    @Test
    void clearLogEmptiesTheLevelsLog() {
        run("break Steve -5 64 -7 oak_log", "tp Alex the_end 0 64 0", "break Alex 0 64 0 end_stone");
        // Only the issuing player's level (the end) is emptied; the overworld keeps its entry.
        assertEquals(List.of("The log for this dimension has been cleared."), run("as Alex /griefcheck clear-log yes"));
        assertEquals(0, log("the_end").getArray().length);
        assertEquals(1, log("overworld").getArray().length);
    }
}
