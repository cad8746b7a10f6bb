/*
 * Builds a ranked leaderboard from the objective named in Config and sends it to every online
 * player, at most once every 5 server ticks. Entries come either from team score sums or from
 * individual online players, plus the test NPCs. A score frozen by a pause is kept in the shared
 * Config.pausedScores map until something else removes it. The list is sorted and ranked, then
 * packaged with Config's display settings into one SyncPacket per player.
 */
package Cyvotix;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

public class LeaderboardLogic {
    public static void tick(MinecraftServer server) {
        // Only refresh every 5 server ticks
        if (server.method_3780() % 5 != 0) return;

        class_269 sb = server.method_3845();
        class_266 obj = sb.method_1170(Config.currentObjective);
        List<Config.PlayerScore> allScores = new ArrayList<>();

        if (obj != null) {
            if (Config.isTeamMode) {
                for (class_268 team : sb.method_1159()) {
                    String tName = team.method_1197();
                    // This only stores a sum while the global pause is on and the team has no
                    // stored value yet, so the first paused tick captures the snapshot.
                    if ((Config.isGlobalPaused || Config.pausedScores.containsKey(tName)) && !Config.pausedScores.containsKey(tName))
                        Config.pausedScores.put(tName, getTeamSum(sb, team, obj));
                    int teamSum = (Config.isGlobalPaused || Config.pausedScores.containsKey(tName)) ? Config.pausedScores.get(tName) : getTeamSum(sb, team, obj);
                    // The formatting color is ORed with 0xFF000000 to make it fully opaque, so
                    // 0x55FF55 becomes 0xFF55FF55; without a usable color the entry is opaque
                    // white.
                    int teamColor = (team.method_1202() != class_124.field_1070 && team.method_1202().method_532() != null) ? (team.method_1202().method_532() | 0xFF000000) : 0xFFFFFFFF;
                    // Teams with members stay listed even with a sum of zero or below, so empty
                    // rows can still appear.
                    if (teamSum > 0 || !team.method_1204().isEmpty())
                        allScores.add(new Config.PlayerScore(tName, team.method_1140(), teamSum, 0, teamColor));
                }
            } else {
                for (class_3222 p : server.method_3760().method_14571()) {
                    String pName = p.method_5820();
                    if (Config.blacklistedPlayers.contains(pName)) continue;
                    // While paused, the stored score is written back so the player's score stays frozen
                    if (Config.isGlobalPaused || Config.pausedScores.containsKey(pName)) {
                        if (!Config.pausedScores.containsKey(pName))
                            Config.pausedScores.put(pName, sb.method_1180(class_9015.method_55422(pName), obj).method_55409());
                        sb.method_1180(class_9015.method_55422(pName), obj).method_55410(Config.pausedScores.get(pName));
                    }
                    int val = sb.method_1180(class_9015.method_55422(pName), obj).method_55409();
                    class_268 team = sb.method_1164(pName);
                    int pColor = (team != null && team.method_1202() != class_124.field_1070 && team.method_1202().method_532() != null) ? (team.method_1202().method_532() | 0xFF000000) : 0xFFFFFFFF;
                    // Players with a score of exactly zero are left out, but negative scores are
                    // kept.
                    if (val != 0) allScores.add(new Config.PlayerScore(pName, class_2561.method_43470(pName), val, 0, pColor));
                }
            }
            // NPC entries are added only when the objective exists, and zero scores are skipped as
            // with players.
            Config.testNPCs.forEach((name, score) -> { if (score != 0) allScores.add(new Config.PlayerScore(name, class_2561.method_43470(name), score, 0, 0xFFFFFFFF)); });
        }

        // Only the exact value "desc" puts the highest score first; any other value sorts
        // ascending, and the stable sort keeps ties in the order they were added.
        Comparator<Config.PlayerScore> comp = Config.sortingMode.equals("desc") ? Comparator.comparingInt(Config.PlayerScore::score).reversed() : Comparator.comparingInt(Config.PlayerScore::score);
        allScores.sort(comp);
        // Ranks start at 1 and tied scores still get distinct ranks, such as 1 and 2 for two
        // entries on 10.
        for (int i = 0; i < allScores.size(); i++) allScores.set(i, new Config.PlayerScore(allScores.get(i).name(), allScores.get(i).displayName(), allScores.get(i).score(), i + 1, allScores.get(i).color()));

        for (class_3222 player : server.method_3760().method_14571()) {
            List<Config.PlayerScore> top = allScores.stream().limit(Config.listLimit).toList();
            // The extra own-row entry is sent only in player mode when the player is outside the
            // top list; it is null when the player has no entry.
            Config.PlayerScore self = !Config.isTeamMode && top.stream().noneMatch(e -> e.name().equals(player.method_5820())) ? allScores.stream().filter(e -> e.name().equals(player.method_5820())).findFirst().orElse(null) : null;
            SyncPacket packet = new SyncPacket(top, self, Config.isVisible, Config.isTeamMode, Config.isBgExtraActive, Config.bgExtraType, Config.bgExtraValue, Config.activeDesign, Config.side, Config.logoScale, Config.bgScale, Config.rowBgColor, Config.globalBgColor, Config.currentLogo.toString(), (Config.rowBgImg != null) ? Config.rowBgImg.toString() : "none", (Config.globalBgImg != null) ? Config.globalBgImg.toString() : "none", Config.rowImgScale, Config.globalImgScale, Config.currentObjective);
            ServerPlayNetworking.send(player, packet);
        }
    }
    /**
     * Adds up every listed member's score; a team with no members sums to 0.
     */
    private static int getTeamSum(class_269 sb, class_268 team, class_266 obj) {
        int sum = 0;
        for (String member : team.method_1204()) sum += sb.method_1180(class_9015.method_55422(member), obj).method_55409();
        return sum;
    }
}
