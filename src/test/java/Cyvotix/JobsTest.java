/*
 * Checks each job end to end through the host: a test types commands and advances ticks, then
 * asserts on Config and LeaderboardRenderer state, the saved config file, scoreboard values or
 * rendered frames. Rows reach the client only when the tick count reaches five, so most runs end
 * with "tick 5" before anything is checked. Pixel checks use coordinates of a 640 by 360 frame,
 * with the table on the right side unless it is moved.
 */
package Cyvotix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;

/** One test for each job of ../shared/jobs.md, in its order. */
class JobsTest extends HostTest {
    @Test
    void serverStartLoadsConfigRegistersCommandsAndRefreshesEveryFifthTick() throws Exception {
        // Written before the start event fires, so the asc value can only come from the load done
        // at server start.
        Files.writeString(CONFIG_FILE, "{\"sort\": \"asc\"}");
        // Calls every registered starting listener directly with the host's server.
        ServerLifecycleEvents.SERVER_STARTING.forEach(listener -> listener.onServerStarting(host.server));
        assertEquals("asc", Config.sortingMode);
        assertTrue(run("/leaderboard help").contains("Comandos de Leaderboard"));
        // After a manual objective and five ticks, the client's last objective shows that the
        // periodic refresh ran.
        run("/leaderboard config objetivo none", "tick 5");
        assertEquals("leaderboard_manual", LeaderboardRenderer.clientLastObjective);
    }

    @Test
    void clientStartReceivesDrawsLoadsOnJoinAndClearsOnDisconnect() throws Exception {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 3 Steve", "tick 5");
        assertEquals(List.of("Steve=3#1"), rows());
        assertTrue(drawnAnywhere(host.render(40), 0, 0, 640, 360));
        // The file changes while connected, so the ice design can only come from the load on the
        // later join.
        Files.writeString(CONFIG_FILE, "{\"design\": \"ice\"}");
        run("disconnect");
        // Disconnecting empties the client's rows.
        assertTrue(LeaderboardRenderer.clientTopPlayers.isEmpty());
        run("join Steve");
        assertEquals("ice", Config.activeDesign);
    }

    @Test
    void helpListsTheCommands() {
        String out = run("/leaderboard help");
        // The help text is exactly seven lines; adding or removing a help line changes this count.
        assertEquals(7, out.lines().count());
        assertTrue(out.contains("/leaderboard admin pause <true|false> [target]"));
    }

    @Test
    void statusStartSlidesTheTableInAndStopSlidesItOut() throws Exception {
        // stop is sent before the first sync, so the table never appears and vis is saved as
        // false.
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "/leaderboard status stop", "tick 5");
        assertTrue(configText().contains("\"vis\": false"));
        assertFalse(drawnAnywhere(host.render(40), 0, 0, 640, 360));
        run("/leaderboard status start", "tick 5");
        assertTrue(configText().contains("\"vis\": true"));
        // (490, 80) lies in the table area on the right; after one render the slide has finished,
        // as the zero offset below confirms.
        assertTrue(drawn(host.render(40), 490, 80));
        assertEquals(0, LeaderboardRenderer.tableAnimX);
    }

    @Test
    void manualBoardRanksPlayersWithPoints() {
        run("join Alex", "join Notch", "/leaderboard config objetivo none");
        // Picking an objective makes the table visible.
        assertTrue(Config.isVisible);
        // Traced: Alex gets 5, then 3 to everyone gives Steve 3, Alex 8, Notch 3; set makes Notch
        // 10 and reset clears Steve, who then has no row.
        run("/leaderboard admin puntos add 5 Alex", "/leaderboard admin puntos add 3 @a", "/leaderboard admin puntos set 10 Notch",
                "/leaderboard admin puntos reset Steve", "tick 5");
        assertEquals(List.of("Notch=10#1", "Alex=8#2"), rows());
        // Choosing the same objective again leaves the client with no rows after the next sync.
        run("/leaderboard config objetivo none", "tick 5");
        assertEquals(List.of(), rows());
    }

    @Test
    void trackersCountTheirCriterionAndUnknownMobsFallBackToDummy() {
        Map<String, String> trackers = Map.of("mob all", "totalKillCount", "mob zombie", "minecraft.killed:minecraft.zombie",
                "kill all", "playerKillCount", "death", "deathCount", "damage_dealt", "minecraft.custom:minecraft.damage_dealt",
                "time", "minecraft.custom:minecraft.play_time", "jumps", "minecraft.custom:minecraft.jump");
        // Map.of has no fixed iteration order, so each case must hold whatever tracker ran before
        // it.
        trackers.forEach((tracker, criterion) -> {
            run("/leaderboard config objetivo show " + tracker, "stat Steve " + criterion + " 2");
            // The objective name is the criterion with ':' turned into '.', e.g.
            // minecraft.killed:minecraft.zombie becomes minecraft.killed.minecraft.zombie.
            assertEquals(criterion.replace(':', '.'), Config.currentObjective);
            assertEquals(2, score("Steve", Config.currentObjective), tracker);
        });
        // An unknown mob still gets the killed-style name but counts the dummy stat, so the 4
        // lands on minecraft.killed.minecraft.foo.
        run("/leaderboard config objetivo show mob foo", "stat Steve dummy 4");
        assertEquals(4, score("Steve", "minecraft.killed.minecraft.foo"));
    }

    @Test
    void teamBoardSumsMembersInTheTeamColour() {
        run("join Alex", "join Notch", "team Red red Steve Alex", "team Blue blue Notch", "team Empty green",
                "/leaderboard config objetivo teams none", "/leaderboard admin puntos add 3 Steve", "/leaderboard admin puntos add 4 Alex",
                "/leaderboard admin puntos add 2 Notch", "tick 5");
        // Red sums Steve 3 and Alex 4 to 7, Blue has Notch's 2, and Empty has no members so it
        // gets no row.
        assertEquals(List.of("Red=7#1", "Blue=2#2"), rows());
        // The row carries the team colour as ARGB; red gives 0xFFFF5555.
        assertEquals(0xFFFF5555, LeaderboardRenderer.clientTopPlayers.get(0).color());
        run("/leaderboard admin limit 1", "/leaderboard admin puntos add 9 Notch", "tick 5");
        // With limit 1 and Notch at 11, Blue overtakes Red's 7; team mode gives no own row even
        // though Steve's team was cut.
        assertEquals(List.of("Blue=11#1"), rows());
        assertNull(LeaderboardRenderer.localPlayerExtra);
    }

    @Test
    void orderCommandsSwitchTheRanking() {
        run("join Alex", "/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "/leaderboard admin puntos add 2 Alex", "tick 5");
        // With no order command the ranking is descending.
        assertEquals(List.of("Alex=2#1", "Steve=1#2"), rows());
        run("/leaderboard config ajustes orden ascendente", "tick 5");
        assertEquals(List.of("Steve=1#1", "Alex=2#2"), rows());
        // descendente is stored as desc.
        run("/leaderboard config ajustes orden descendente", "tick 5");
        assertEquals("desc", Config.sortingMode);
    }

    @Test
    void positionSpeedAndScalesPlaceAndSizeTheTable() throws Exception {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "/leaderboard config ajustes posicion izquierda",
                "/leaderboard config ajustes velocidad 50", "/leaderboard config ajustes escalas fondo 2", "/leaderboard config ajustes escalas logo 0.5",
                "/leaderboard config ajustes escalas row_img 4", "/leaderboard config ajustes escalas global_img 0.2", "tick 5");
        BufferedImage frame = host.render(80);
        // Scaled by 2 the panel is 280 wide at x 15; the row starts below a logo of half height.
        assertTrue(drawn(frame, 290, 60));
        // Nothing right of x 300, so the whole table moved to the left side.
        assertFalse(drawnAnywhere(frame, 300, 0, 640, 360));
        assertEquals(List.of(50.0f, 4.0f, 0.2f), List.of(Config.animSpeed, Config.rowImgScale, Config.globalImgScale));
        // Side and logo scale are checked in the saved file under the keys side and lS.
        assertTrue(configText().contains("\"side\": \"izquierda\"") && configText().contains("\"lS\": 0.5"));
    }

    @Test
    void everyRowDesignIsSavedSentAndDrawnItsOwnWay() throws Exception {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "tick 5");
        // Baseline taken before any design command; every design below must draw the sample area
        // differently from it.
        int[] neon = pixels(host.render(60));
        for (String design : List.of("rgb", "rgb_border", "multi", "paises", "shimmer", "carbon", "royal", "magma", "void", "sunset",
                "matrix", "glass", "cyberpunk", "lava", "gold", "hologram", "ice", "minimalist")) {
            run("/leaderboard visual diseno " + design, "tick 5");
            assertTrue(configText().contains("\"design\": \"" + design + "\""));
            // Only inequality with the baseline is checked, so two designs that look alike would
            // both pass.
            assertFalse(Arrays.equals(neon, pixels(host.render(1))), design);
        }
    }

    private static int[] pixels(BufferedImage image) {
        // Reads the 160 by 30 block whose top-left is (480, 70) into a row-major array of 4800
        // values, scanline 160.
        return image.getRGB(480, 70, 160, 30, null, 0, 160);
    }

    @Test
    void logoAndBackgroundsAreSavedAndDrawn() throws Exception {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "/leaderboard visual logo star",
                "/leaderboard visual background row color FF00FF00", "/leaderboard visual background global color FFFF0000", "tick 5");
        // The logo name becomes an identifier in the leaderboard namespace under textures/gui with
        // .png added.
        assertEquals(class_2960.method_60655("leaderboard", "textures/gui/star.png"), Config.currentLogo);
        BufferedImage frame = host.render(60);
        // The global colour shows at (477, 12), outside the row; the row colour shows at (560,
        // 80), inside it.
        assertEquals(0xFFFF0000, frame.getRGB(477, 12));
        assertEquals(0xFF00FF00, frame.getRGB(560, 80));
        // An image name is saved as a full identifier.
        run("/leaderboard visual background row imagen wood", "tick 5");
        assertTrue(configText().contains("\"rowImg\": \"leaderboard:textures/gui/wood.png\""));
        // The word default clears the row image back to null.
        run("/leaderboard visual background row imagen default", "tick 5");
        assertNull(Config.rowBgImg);
    }

    @Test
    void extraBackgroundIsDrawnInsideItsPanelBehindTheTable() {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "tick 5");
        host.render(40);
        for (String value : List.of("rainbow", "rgb", "lines", "grid", "stars", "scanline", "radar", "fireflies", "matrix_bg", "plain")) {
            run("/leaderboard visual background extra true diseno " + value, "tick 5");
            BufferedImage frame = host.render(1);
            // The panel spans x 480 to 630 and y 15 to 15 + 50 + 10 + 22; falling drops may hang below it.
            assertTrue(drawnAnywhere(frame, 480, 15, 485, 97), value);
            // Nothing above y 13, below y 115 or left of x 478: two pixels of slack at the top and
            // left, and room under 97 for falling drops.
            assertFalse(drawnAnywhere(frame, 0, 0, 640, 13) || drawnAnywhere(frame, 0, 115, 640, 360) || drawnAnywhere(frame, 0, 0, 478, 360), value);
        }
        run("/leaderboard visual background extra false diseno rainbow", "tick 5");
        // With extra off the same strip is empty.
        assertFalse(drawnAnywhere(host.render(1), 480, 15, 485, 97));
    }

    @Test
    void pauseFreezesScoresUntilReleased() {
        run("join Alex", "/leaderboard config objetivo none", "/leaderboard admin puntos set 5 @a", "/leaderboard admin pause true", "tick 5",
                "/leaderboard admin puntos add 3 @a", "tick 5");
        // While paused, Steve's stored score stays at 5 after the add and a sync.
        assertEquals(5, score("Steve", "leaderboard_manual"));
        run("/leaderboard admin pause false", "/leaderboard admin pause true Alex", "/leaderboard admin puntos add 3 @a", "tick 5");
        // Only Alex is paused now: Steve goes from 5 to 8 while Alex stays at 5.
        assertEquals(List.of(8, 5), List.of(score("Steve", "leaderboard_manual"), score("Alex", "leaderboard_manual")));
        run("/leaderboard admin pause false Alex", "/leaderboard admin puntos add 1 Alex", "tick 5");
        // Released, Alex goes from his frozen 5 to 6.
        assertEquals(6, score("Alex", "leaderboard_manual"));
    }

    @Test
    void configFileIsWrittenAndReloaded() throws Exception {
        run("/leaderboard config ajustes orden ascendente");
        assertTrue(configText().contains("\"sort\": \"asc\""));
        // The file is edited by hand and then reloaded, so desc comes only from the reload.
        Files.writeString(CONFIG_FILE, configText().replace("\"asc\"", "\"desc\""));
        assertTrue(run("/leaderboard admin config reload").contains("Configuración recargada"));
        assertEquals("desc", Config.sortingMode);
        Files.delete(CONFIG_FILE);
        run("/leaderboard config ajustes orden ascendente", "/leaderboard admin blacklist add Bob");
        // Each command saves, recreating the deleted file; deleting it again before the reload
        // shows that a reload with no file keeps asc and Bob in memory.
        Files.delete(CONFIG_FILE);
        run("/leaderboard admin config reload");
        assertEquals(List.of("asc", List.of("Bob")), List.of(Config.sortingMode, Config.blacklistedPlayers));
    }

    @Test
    void blacklistedPlayersAreLeftOut() throws Exception {
        // Alex is left out while blacklisted and his name is saved; once removed he ties Steve at
        // 2 and follows him in join order.
        run("join Alex", "/leaderboard config objetivo none", "/leaderboard admin puntos add 2 @a", "/leaderboard admin blacklist add Alex", "tick 5");
        assertEquals(List.of("Steve=2#1"), rows());
        assertTrue(configText().contains("\"Alex\""));
        run("/leaderboard admin blacklist remove Alex", "tick 5");
        assertEquals(List.of("Steve=2#1", "Alex=2#2"), rows());
    }

    @Test
    void testEntriesRankWhileAnObjectiveExists() {
        // No objective yet, so the test entry gives no rows.
        run("/leaderboard admin test add Bot 7", "tick 5");
        assertEquals(List.of(), rows());
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 3 Steve", "tick 5");
        // Bot's 7 ranks above Steve's 3 alongside real players; clear removes it again.
        assertEquals(List.of("Bot=7#1", "Steve=3#2"), rows());
        run("/leaderboard admin test clear", "tick 5");
        assertEquals(List.of("Steve=3#1"), rows());
    }

    @Test
    void limitCutsTheListAndAddsTheOwnRow() {
        // Alex 10, Notch 5, Steve 1: the limit keeps only Alex, and Steve's own row carries his
        // real rank 3.
        run("join Alex", "join Notch", "/leaderboard config objetivo none", "/leaderboard admin puntos add 10 Alex",
                "/leaderboard admin puntos add 5 Notch", "/leaderboard admin puntos add 1 Steve", "/leaderboard admin limit 1", "tick 5");
        assertEquals(List.of("Alex=10#1"), rows());
        assertEquals(3, LeaderboardRenderer.localPlayerExtra.rank());
        // y 105 lies below the single listed row, where the own row is drawn.
        assertTrue(drawn(host.render(60), 490, 75 + 22 + 5 + 3));
    }

    @Test
    void syncReachesTheClientOnEveryFifthTick() {
        // Four ticks are not enough, so the objective is still the empty string.
        run("join Alex", "/leaderboard config objetivo none", "/leaderboard admin puntos add 4 Steve", "tick 4");
        assertEquals("", LeaderboardRenderer.clientLastObjective);
        // Ticks add up across run calls: 4 + 1 reaches the fifth tick and the rows arrive.
        run("tick 1");
        assertEquals(List.of("Steve=4#1"), rows());
        assertEquals("leaderboard_manual", LeaderboardRenderer.clientLastObjective);
    }

    @Test
    void hudDrawsHeadsFromTheTabListUnlessF3IsShown() {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "tick 5");
        BufferedImage frame = host.render(60);
        // Steve's test skin has a magenta face, drawn 22 pixels into the row.
        assertEquals(0xFFFF00FF, frame.getRGB(485 + 22 + 6, 75 + 9));
        run("f3");
        // With F3 shown nothing at all is drawn.
        assertFalse(drawnAnywhere(host.render(1), 0, 0, 640, 360));
    }

    @Test
    void disconnectClearsTheTableWhichSlidesInAfterTheNextJoin() {
        run("/leaderboard config objetivo none", "/leaderboard admin puntos add 1 Steve", "tick 5");
        host.render(40);
        run("disconnect");
        // Disconnect empties eased scores and rows, clears the objective and puts the slide offset
        // back at 300.
        assertTrue(LeaderboardRenderer.animatedScores.isEmpty() && LeaderboardRenderer.clientTopPlayers.isEmpty());
        assertEquals(List.of("", 300.0f), List.of(LeaderboardRenderer.clientLastObjective, LeaderboardRenderer.tableAnimX));
        run("join Steve", "tick 5");
        host.render(1);
        // A join, a sync and one render move the table off its start offset.
        assertNotEquals(300.0f, LeaderboardRenderer.tableAnimX);
        assertEquals(List.of("Steve=1#1"), rows());
    }
}
