/*
 * Checks single rules beneath the jobs: who may run commands, refused values, ranking ties and
 * zero scores, team pause, config saving and loading, the sync packet's encoding, and client
 * easing and time display. Like the job tests, each one drives the host from a reset state and
 * then reads Config, LeaderboardRenderer, the scoreboard, the file or a frame.
 */
package Cyvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_9129;

/** The rules the jobs rest on, grouped by part. */
class RulesTest extends HostTest {
    // --- commands ---

    @Test
    void levelZeroPlayersReachNoLeaderboardNode() {
        run("join Alex");
        // Alex is a level-zero player, so the leaderboard node is absent for him and the
        // dispatcher reports an unknown command.
        assertEquals("Unknown or incomplete command: leaderboard help\n", run("as Alex /leaderboard help"));
        run("as Alex /leaderboard status start");
        // The refused start leaves visibility false.
        assertFalse(Config.isVisible);
    }

    @Test
    void outOfRangeValuesAreRefusedAndChangeNothing() {
        // limit allows at most 20 and velocidad at least 1.0; each refusal is the argument's own
        // error.
        assertEquals("Integer must not be more than 20, found 50\n", run("/leaderboard admin limit 50"));
        assertEquals("Float must not be less than 1.0, found 0.0\n", run("/leaderboard config ajustes velocidad 0"));
        // Both keep their first values, 10 and 10.0, and no config file is written.
        assertEquals(List.of(10, 10.0f), List.of(Config.listLimit, Config.animSpeed));
        assertFalse(Files.exists(CONFIG_FILE));
    }

    @Test
    void badHexFailsAndLeavesTheRowBackground() {
        run("/leaderboard visual background row imagen wood");
        // A non-hex colour fails as an unexpected error rather than an argument error, and the row
        // keeps colour 0xCC000000 and the wood image.
        assertEquals("An unexpected error occurred trying to execute that command\n", run("/leaderboard visual background row color zz"));
        assertEquals(0xCC000000, Config.rowBgColor);
        assertEquals(class_2960.method_60655("leaderboard", "textures/gui/wood.png"), Config.rowBgImg);
    }

    @Test
    void puntosWithNoObjectiveChangesNothing() {
        // With no objective chosen, the add prints nothing, creates no objective named none and
        // sends no rows.
        assertEquals("", run("/leaderboard admin puntos add 5 Steve", "tick 5"));
        assertNull(host.server.method_3845().method_1170("none"));
        assertEquals(List.of(), rows());
    }

    // --- ranking ---

    @Test
    void ascendingTiesKeepJoinOrderAndZeroScoresAreLeftOut() {
        run("join Alex", "join Notch", "join Zed", "/leaderboard config objetivo none", "/leaderboard config ajustes orden ascendente",
                "/leaderboard admin puntos add 4 Steve", "/leaderboard admin puntos add 2 Alex", "/leaderboard admin puntos add 2 Notch", "tick 5");
        // Ascending: Alex and Notch tie at 2 and keep join order, Zed has 0 and is left out, and
        // Steve's 4 comes last.
        assertEquals(List.of("Alex=2#1", "Notch=2#2", "Steve=4#3"), rows());
    }

    @Test
    void teamsWithMembersShowEvenAtZeroWhileEmptyTeamsDoNot() {
        run("team Red red Steve", "team Empty green", "/leaderboard config objetivo teams none", "tick 5");
        // Red shows at 0 because it has a member; Empty has none and is left out.
        assertEquals(List.of("Red=0#1"), rows());
    }

    @Test
    void globalPauseFreezesTeamSumsWithoutWritingScoresBack() {
        run("team Red red Steve", "/leaderboard config objetivo teams none", "/leaderboard admin puntos add 2 Steve",
                "/leaderboard admin pause true", "tick 5", "/leaderboard admin puntos add 5 Steve", "tick 5");
        // Under a global pause the team sum stays at 2 while Steve's own score climbs to 7;
        // releasing the pause brings the sum up to 7.
        assertEquals(List.of("Red=2#1"), rows());
        assertEquals(7, score("Steve", "leaderboard_manual"));
        run("/leaderboard admin pause false", "tick 5");
        assertEquals(List.of("Red=7#1"), rows());
    }

    // --- config ---

    @Test
    void saveThenLoadGivesEveryValueBack() throws Exception {
        Config.blacklistedPlayers.add("Bob");
        Config.pausedScores.put("Alex", 12);
        Config.globalBgImg = class_2960.method_60655("leaderboard", "textures/gui/sky.png");
        Config.logoScale = 1.5f;
        Config.isGlobalPaused = true;
        // Fields are changed after saving, so each value below can only come back from the file.
        Config.saveConfig();
        Config.blacklistedPlayers.clear();
        Config.pausedScores.clear();
        Config.globalBgImg = null;
        Config.rowBgColor = 0;
        Config.logoScale = 1;
        Config.isGlobalPaused = false;
        Config.loadConfig();
        // rowBgColor was not set before saving, so it returns to its first value 0xCC000000.
        assertEquals(List.of(0xCC000000, 1.5f, true), List.of(Config.rowBgColor, Config.logoScale, Config.isGlobalPaused));
        assertEquals(List.of(List.of("Bob"), Map.of("Alex", 12)), List.of(Config.blacklistedPlayers, Config.pausedScores));
        assertEquals(class_2960.method_60655("leaderboard", "textures/gui/sky.png"), Config.globalBgImg);
        assertNull(Config.rowBgImg);
        // A null row image is saved as none, and 0xCC000000 is saved as the signed int -872415232.
        assertTrue(configText().contains("\"rowImg\": \"none\"") && configText().contains("\"rowColor\": -872415232"));
    }

    @Test
    void aFileWithoutBlacklistOrPauseKeepsThemAndAWrongTypeStopsTheLoad() throws Exception {
        Config.blacklistedPlayers.add("Bob");
        Config.isGlobalPaused = true;
        // obj is applied but team is not, so the wrong-typed vis ends the load partway; blacklist
        // and pause are absent from the file and keep their values.
        Files.writeString(CONFIG_FILE, "{\"obj\": \"kills\", \"vis\": \"yes\", \"team\": true}");
        Config.loadConfig();
        assertEquals(List.of("kills", false, List.of("Bob"), true), List.of(Config.currentObjective, Config.isTeamMode, Config.blacklistedPlayers, Config.isGlobalPaused));
    }

    // --- packet ---

    @Test
    void syncPacketSurvivesEncodeAndDecode() {
        Config.PlayerScore alex = new Config.PlayerScore("Alex", class_2561.method_43470("Alex"), 9, 1, 0xFFFF5555);
        // Runs once with no extra row and once with one, so the codec's null case is covered too.
        for (Config.PlayerScore extra : new Config.PlayerScore[] {null, new Config.PlayerScore("Steve", class_2561.method_43470("Steve"), 1, 14, -1)}) {
            SyncPacket packet = new SyncPacket(List.of(alex), extra, true, false, true, "diseno", "stars", "gold", "izquierda", 0.5f, 2f,
                    0xCC000000, 0x11223344, "leaderboard:textures/gui/x.png", "none", "leaderboard:textures/gui/y.png", 1.5f, 3f, "deathCount");
            class_9129 buf = new class_9129();
            SyncPacket.STREAM_CODEC.encode(buf, packet);
            assertEquals(packet, SyncPacket.STREAM_CODEC.decode(buf));
        }
    }

    // --- client ---

    @Test
    void aNewObjectiveClearsTheEasedScores() {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 100 Steve", "tick 5");
        host.render(1);
        run("/leaderboard admin puntos set 200 Steve", "tick 5");
        host.render(1);
        // One frame after the jump to 200 the eased value is 105, still close to the old 100.
        assertEquals(105.0f, LeaderboardRenderer.animatedScores.get("Steve"));
        run("/leaderboard config objetivo show death", "stat Steve deathCount 7", "tick 5");
        // Switching to another objective empties the eased values.
        assertTrue(LeaderboardRenderer.animatedScores.isEmpty());
    }

    @Test
    void playTimeIsDrawnAsAClock() {
        // 72000 play_time is shown as 01:00:00, one hour at 20 ticks a second.
        run("/leaderboard config objetivo show time", "stat Steve minecraft.custom:minecraft.play_time 72000", "tick 5");
        BufferedImage frame = host.render(60);
        // The score ends 5 pixels from the row's right edge (485 + 140); white text starts where "01:00:00" does.
        int left = 485 + 140 - 5 - class_310.method_1551().field_1772.method_1727("01:00:00");
        int firstWhite = 640;
        // Scans rows 75 to 92 from x 575 for the leftmost pure white pixel; if none is found, 640
        // stays and the check fails.
        for (int x = 485 + 90; x < 640; x++) for (int y = 75; y < 93; y++) if (frame.getRGB(x, y) == 0xFFFFFFFF) firstWhite = Math.min(firstWhite, x);
        assertTrue(Math.abs(firstWhite - left) <= 1, firstWhite + " vs " + left);
    }
}
