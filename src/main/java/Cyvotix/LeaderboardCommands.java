/*
 * Registers the operator-only "/leaderboard" command tree and turns each subcommand into writes on
 * the shared static fields of Config. Most branches set one or two fields and then call
 * Config.saveConfig(), so the change is persisted straight away. The objective branches and the
 * setTracker helper also rebuild a scoreboard objective on the server and store its name in
 * Config.currentObjective. The admin pause and points branches then read that same name to find
 * the objective they act on. Brigadier checks the declared argument ranges before any handler
 * runs, so each handler only sees values inside those bounds.
 */
package Cyvotix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.class_9014;
import net.minecraft.class_9015;

/**
 * Holds only static members and is never instantiated by the code shown. All of its state lives in
 * Config, so every command acts on one process-wide configuration rather than on anything tied to
 * the caller.
 */
public class LeaderboardCommands {
    /**
     * Builds the whole tree in one register call. Literals branch into subcommands, and argument
     * nodes feed typed values to the executes lambdas. Every handler returns 1 as its success
     * count, even when it ends up changing nothing. Out-of-range numbers never reach a handler:
     * speed must be 1–50, logo and background scales 0.1–3, image scales 0.1–5, and the list limit
     * 1–20. Colour branches clear the matching image, and an image named "default" stores null.
     * The test NPC commands and the extra background flags change Config like the rest, but only
     * the extra branch calls saveConfig.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate runs on the source with level 2, so the help text and every
        // subcommand below it are hidden from, and refused to, sources that fail that check.
        dispatcher.register(class_2170.method_9247("leaderboard").requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("help").executes(c -> {
                // Each help line is sent as its own message with the flag false, while the
                // confirmation messages further down pass true. The text only describes commands;
                // nothing in this branch touches Config.
                c.getSource().method_9226(() -> class_2561.method_43470("§6--- §eComandos de Leaderboard §6---"), false);
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard status <start|stop> §7- Inicia o detiene el UI."), false);
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard config objetivo <none|show|teams> §7- Cambia qué objetivo y modo seguir."), false);
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard visual diseno <nombre> §7- Cambia el estilo de fila."), false);
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard visual background <row|global> <color|imagen> §7- Cambia los fondos."), false);
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard visual escalas <logo|fondo|row_img|global_img> §7- Ajusta todos los tamaños."), false);
                // The help entry describes the two pause forms that the admin branch implements: a
                // global switch and a per-name snapshot.
                c.getSource().method_9226(() -> class_2561.method_43470("§e/leaderboard admin pause <true|false> [target] §7- Pausa global o de alguien específico."), false);
                // Returning 1 marks the help command as a single success.
                return 1;
            }))
            .then(class_2170.method_9247("status")
                .then(class_2170.method_9247("start").executes(c -> { Config.isVisible = true; Config.saveConfig(); return 1; }))
                .then(class_2170.method_9247("stop").executes(c -> { Config.isVisible = false; Config.saveConfig(); return 1; })))
            
            .then(class_2170.method_9247("config")
                .then(class_2170.method_9247("objetivo")
                    .then(class_2170.method_9247("none").executes(c -> {
                        // Manual player mode always uses the fixed objective name
                        // "leaderboard_manual" rather than a name derived from a criterion, and it
                        // switches team aggregation off.
                        Config.currentObjective = "leaderboard_manual"; Config.isTeamMode = false;
                        // The scoreboard is taken from the server behind the command source, so
                        // the objective is created server-wide and not for the calling player
                        // alone.
                        class_269 sb = c.getSource().method_9211().method_3845();
                        // Any objective already registered under that name is removed before the
                        // create call. Running the command twice therefore rebuilds the objective
                        // instead of trying to add a second one with the same name.
                        if (sb.method_1170(Config.currentObjective) != null) sb.method_1194(sb.method_1170(Config.currentObjective));
                        // The objective is created with the criterion constant field_1468. The
                        // same constant serves as the fallback in setTracker, and its own
                        // method_1227 value supplies the render argument. The display text is
                        // "Puntos".
                        sb.method_1168(Config.currentObjective, class_274.field_1468, class_2561.method_43470("Puntos"), class_274.field_1468.method_1227(), true, null);
                        // Choosing a mode also forces the leaderboard visible and saves, so a
                        // board previously stopped with "status stop" reappears. The confirmation
                        // uses the true flag.
                        Config.isVisible = true; Config.saveConfig(); c.getSource().method_9226(() -> class_2561.method_43470("§a§l✔ §fModo Manual (Jugadores) Activado Correctamente"), true); return 1;
                    }))
                    .then(class_2170.method_9247("show")
                        .then(class_2170.method_9247("mob").then(class_2170.method_9247("all").executes(c -> setTracker(c, "totalKillCount", "Mobs Totales", false))).then(class_2170.method_9244("entity", class_2232.method_9441()).executes(c -> { class_2960 id = class_2232.method_9443(c, "entity"); return setTracker(c, "minecraft.killed:minecraft." + id.method_12832(), "Caza: " + id.method_12832(), false); })))
                        .then(class_2170.method_9247("kill").then(class_2170.method_9247("all").executes(c -> setTracker(c, "playerKillCount", "Kills", false))))
                        .then(class_2170.method_9247("death").executes(c -> setTracker(c, "deathCount", "Muertes", false)))
                        .then(class_2170.method_9247("damage_dealt").executes(c -> setTracker(c, "minecraft.custom:minecraft.damage_dealt", "Daño Hecho", false)))
                        .then(class_2170.method_9247("time").executes(c -> setTracker(c, "minecraft.custom:minecraft.play_time", "Tiempo Juego", false)))
                        .then(class_2170.method_9247("jumps").executes(c -> setTracker(c, "minecraft.custom:minecraft.jump", "Saltos", false)))
                    )
                    .then(class_2170.method_9247("teams")
                        .then(class_2170.method_9247("none").executes(c -> {
                            // Same steps as manual player mode, with isTeamMode set to true. Both
                            // manual modes share the objective name "leaderboard_manual", so
                            // switching between them deletes and recreates that one objective.
                            Config.currentObjective = "leaderboard_manual"; Config.isTeamMode = true;
                            class_269 sb = c.getSource().method_9211().method_3845();
                            if (sb.method_1170(Config.currentObjective) != null) sb.method_1194(sb.method_1170(Config.currentObjective));
                            // Only the display text differs from the player variant: it gets the
                            // "Eq: " prefix that every team-mode label in this tree uses.
                            sb.method_1168(Config.currentObjective, class_274.field_1468, class_2561.method_43470("Eq: Puntos"), class_274.field_1468.method_1227(), true, null);
                            Config.isVisible = true; Config.saveConfig(); c.getSource().method_9226(() -> class_2561.method_43470("§a§l✔ §fModo Manual Equipos Activado Correctamente"), true); return 1;
                        }))
                        .then(class_2170.method_9247("mob").then(class_2170.method_9247("all").executes(c -> setTracker(c, "totalKillCount", "Eq: Mobs", true))).then(class_2170.method_9244("entity", class_2232.method_9441()).executes(c -> { class_2960 id = class_2232.method_9443(c, "entity"); return setTracker(c, "minecraft.killed:minecraft." + id.method_12832(), "Eq: " + id.method_12832(), true); })))
                        .then(class_2170.method_9247("kill").then(class_2170.method_9247("all").executes(c -> setTracker(c, "playerKillCount", "Eq: Kills", true))))
                        .then(class_2170.method_9247("death").executes(c -> setTracker(c, "deathCount", "Eq: Muertes", true)))
                        .then(class_2170.method_9247("damage_dealt").executes(c -> setTracker(c, "minecraft.custom:minecraft.damage_dealt", "Eq: Daño", true)))
                        .then(class_2170.method_9247("time").executes(c -> setTracker(c, "minecraft.custom:minecraft.play_time", "Eq: Tiempo", true)))
                        .then(class_2170.method_9247("jumps").executes(c -> setTracker(c, "minecraft.custom:minecraft.jump", "Eq: Saltos", true)))
                    )
                )
                .then(class_2170.method_9247("ajustes")
                    .then(class_2170.method_9247("orden").then(class_2170.method_9247("descendente").executes(c -> { Config.sortingMode="desc"; Config.saveConfig(); return 1; })).then(class_2170.method_9247("ascendente").executes(c -> { Config.sortingMode="asc"; Config.saveConfig(); return 1; })))
                    .then(class_2170.method_9247("posicion").then(class_2170.method_9247("derecha").executes(c -> { Config.side="derecha"; Config.saveConfig(); return 1; })).then(class_2170.method_9247("izquierda").executes(c -> { Config.side="izquierda"; Config.saveConfig(); return 1; })))
                    .then(class_2170.method_9247("velocidad").then(class_2170.method_9244("v", FloatArgumentType.floatArg(1.0f, 50.0f)).executes(c -> { Config.animSpeed = FloatArgumentType.getFloat(c, "v"); Config.saveConfig(); return 1; })))
                    
                    // --- COMANDOS DE TAMAÑO (SUBMENÚ ESCALAS) ---
                    .then(class_2170.method_9247("escalas")
                        .then(class_2170.method_9247("logo").then(class_2170.method_9244("s", FloatArgumentType.floatArg(0.1f, 3.0f)).executes(c -> { Config.logoScale = FloatArgumentType.getFloat(c, "s"); Config.saveConfig(); return 1; })))
                        .then(class_2170.method_9247("fondo").then(class_2170.method_9244("s", FloatArgumentType.floatArg(0.1f, 3.0f)).executes(c -> { Config.bgScale = FloatArgumentType.getFloat(c, "s"); Config.saveConfig(); return 1; })))
                        .then(class_2170.method_9247("row_img").then(class_2170.method_9244("s", FloatArgumentType.floatArg(0.1f, 5.0f)).executes(c -> { Config.rowImgScale = FloatArgumentType.getFloat(c, "s"); Config.saveConfig(); return 1; })))
                        .then(class_2170.method_9247("global_img").then(class_2170.method_9244("s", FloatArgumentType.floatArg(0.1f, 5.0f)).executes(c -> { Config.globalImgScale = FloatArgumentType.getFloat(c, "s"); Config.saveConfig(); return 1; })))
                    )
                )
            )
            .then(class_2170.method_9247("visual")
                .then(class_2170.method_9247("diseno")
                    .then(class_2170.method_9247("neon").executes(c -> { Config.activeDesign="neon"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("rgb").executes(c -> { Config.activeDesign="rgb"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("rgb_border").executes(c -> { Config.activeDesign="rgb_border"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("multi").executes(c -> { Config.activeDesign="multi"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("paises").executes(c -> { Config.activeDesign="paises"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("shimmer").executes(c -> { Config.activeDesign="shimmer"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("carbon").executes(c -> { Config.activeDesign="carbon"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("royal").executes(c -> { Config.activeDesign="royal"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("magma").executes(c -> { Config.activeDesign="magma"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("void").executes(c -> { Config.activeDesign="void"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("sunset").executes(c -> { Config.activeDesign="sunset"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("matrix").executes(c -> { Config.activeDesign="matrix"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("glass").executes(c -> { Config.activeDesign="glass"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("cyberpunk").executes(c -> { Config.activeDesign="cyberpunk"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("lava").executes(c -> { Config.activeDesign="lava"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("gold").executes(c -> { Config.activeDesign="gold"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("hologram").executes(c -> { Config.activeDesign="hologram"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("ice").executes(c -> { Config.activeDesign="ice"; Config.saveConfig(); return 1; }))
                    .then(class_2170.method_9247("minimalist").executes(c -> { Config.activeDesign="minimalist"; Config.saveConfig(); return 1; }))
                )
                .then(class_2170.method_9247("logo").then(class_2170.method_9244("img", StringArgumentType.string()).executes(c -> { Config.currentLogo = class_2960.method_60655("leaderboard", "textures/gui/" + StringArgumentType.getString(c, "img") + ".png"); Config.saveConfig(); return 1; })))
                
                .then(class_2170.method_9247("background")
                    .then(class_2170.method_9247("row")
                        .then(class_2170.method_9247("color").then(class_2170.method_9244("hex", StringArgumentType.string()).executes(c -> { Config.rowBgColor=(int)Long.parseLong(StringArgumentType.getString(c, "hex"), 16); Config.rowBgImg=null; Config.saveConfig(); return 1; })))
                        .then(class_2170.method_9247("imagen").then(class_2170.method_9244("name", StringArgumentType.string()).executes(c -> { String name = StringArgumentType.getString(c, "name"); Config.rowBgImg = name.equalsIgnoreCase("default") ? null : class_2960.method_60655("leaderboard", "textures/gui/" + name + ".png"); Config.saveConfig(); return 1; })))
                    )
                    .then(class_2170.method_9247("global")
                        .then(class_2170.method_9247("color").then(class_2170.method_9244("hex", StringArgumentType.string()).executes(c -> { Config.globalBgColor=(int)Long.parseLong(StringArgumentType.getString(c, "hex"), 16); Config.globalBgImg=null; Config.saveConfig(); return 1; })))
                        .then(class_2170.method_9247("imagen").then(class_2170.method_9244("name", StringArgumentType.string()).executes(c -> { String name = StringArgumentType.getString(c, "name"); Config.globalBgImg = name.equalsIgnoreCase("default") ? null : class_2960.method_60655("leaderboard", "textures/gui/" + name + ".png"); Config.saveConfig(); return 1; })))
                    )
                    .then(class_2170.method_9247("extra")
                        .then(class_2170.method_9244("state", BoolArgumentType.bool())
                            .then(class_2170.method_9244("type", StringArgumentType.word())
                                .suggests((ctx, b) -> b.suggest("imagen").suggest("diseno").buildFuture())
                                .then(class_2170.method_9244("value", StringArgumentType.string())
                                    .suggests((ctx, b) -> b.suggest("rgb").suggest("rainbow").suggest("grid").suggest("lines").suggest("stars").suggest("scanline").suggest("radar").suggest("fireflies").suggest("matrix_bg").suggest("default").buildFuture())
                                    .executes(c -> { Config.isBgExtraActive = BoolArgumentType.getBool(c, "state"); Config.bgExtraType = StringArgumentType.getString(c, "type"); Config.bgExtraValue = StringArgumentType.getString(c, "value"); Config.saveConfig(); return 1; })))
                        )
                    )
                )
            )
            .then(class_2170.method_9247("admin")
                .then(class_2170.method_9247("pause")
                    .then(class_2170.method_9244("state", BoolArgumentType.bool())
                        .executes(c -> { Config.isGlobalPaused = BoolArgumentType.getBool(c, "state"); if(!Config.isGlobalPaused) Config.pausedScores.clear(); Config.saveConfig(); c.getSource().method_9226(() -> class_2561.method_43470(Config.isGlobalPaused ? "§6Pausa Global §cACTIVADA" : "§6Pausa Global §aDESACTIVADA"), true); return 1; })
                        .then(class_2170.method_9244("target", StringArgumentType.word())
                            .executes(c -> {
                                // The target is a plain word, not an entity selector, so any
                                // score-holder name can be paused, including one that is not
                                // online.
                                boolean state = BoolArgumentType.getBool(c, "state"); String target = StringArgumentType.getString(c, "target");
                                // The objective is looked up by whatever name
                                // Config.currentObjective holds at this moment, so a pause always
                                // applies to the currently tracked statistic.
                                class_269 sb = c.getSource().method_9211().method_3845(); class_266 obj = sb.method_1170(Config.currentObjective);
                                // Pausing stores the target's current score value in
                                // Config.pausedScores under the target's name. Pausing again
                                // overwrites the snapshot with the newer value. Any other case,
                                // including a pause request while no objective with that name
                                // exists, removes the entry and reports DESACTIVADA.
                                if (state && obj != null) { Config.pausedScores.put(target, sb.method_1180(class_9015.method_55422(target), obj).method_55409()); c.getSource().method_9226(() -> class_2561.method_43470("§6Pausa §cACTIVADA §6para: " + target), true); } 
                                else { Config.pausedScores.remove(target); c.getSource().method_9226(() -> class_2561.method_43470("§6Pausa §aDESACTIVADA §6para: " + target), true); }
                                // Saving runs after either branch, so both adding and removing a
                                // snapshot reach the stored configuration.
                                Config.saveConfig(); return 1;
                            })
                        )
                    )
                )
                .then(class_2170.method_9247("config").then(class_2170.method_9247("reload").executes(c -> { Config.loadConfig(); c.getSource().method_9226(() -> class_2561.method_43470("§aConfiguración recargada."), true); return 1; })))
                .then(class_2170.method_9247("blacklist").then(class_2170.method_9247("add").then(class_2170.method_9244("name", StringArgumentType.string()).executes(c -> { Config.blacklistedPlayers.add(StringArgumentType.getString(c, "name")); Config.saveConfig(); return 1; }))).then(class_2170.method_9247("remove").then(class_2170.method_9244("name", StringArgumentType.string()).executes(c -> { Config.blacklistedPlayers.remove(StringArgumentType.getString(c, "name")); Config.saveConfig(); return 1; }))))
                .then(class_2170.method_9247("puntos")
                    .then(class_2170.method_9247("add").then(class_2170.method_9244("n", IntegerArgumentType.integer()).then(class_2170.method_9244("p", class_2186.method_9308()).executes(c -> {
                        // When no objective matches Config.currentObjective, the handler changes
                        // nothing and sends no message, but still returns 1.
                        class_269 sb=c.getSource().method_9211().method_3845(); class_266 obj=sb.method_1170(Config.currentObjective);
                        // Each matched entity's score is read, and the sum is written back under
                        // the name from method_5820. Because n accepts any int, a negative n
                        // subtracts: a score of 10 with n = -3 becomes 7. The int sum wraps on
                        // overflow, so 2147483647 plus 1 becomes -2147483648.
                        if(obj!=null) class_2186.method_9312(c,"p").forEach(p->{class_9014 s=sb.method_1180(class_9015.method_55422(p.method_5820()),obj);s.method_55410(s.method_55409()+IntegerArgumentType.getInteger(c,"n"));});
                        return 1;
                    }))))
                    .then(class_2170.method_9247("set").then(class_2170.method_9244("n", IntegerArgumentType.integer()).then(class_2170.method_9244("p", class_2186.method_9308()).executes(c -> {
                        // Uses the same lookup as add and does nothing when no objective matches.
                        class_269 sb=c.getSource().method_9211().method_3845(); class_266 obj=sb.method_1170(Config.currentObjective);
                        // Overwrites each matched entity's score with n, whatever its previous
                        // value, so setting 0 and resetting are different operations.
                        if(obj!=null) class_2186.method_9312(c,"p").forEach(p->{class_9014 s=sb.method_1180(class_9015.method_55422(p.method_5820()),obj);s.method_55410(IntegerArgumentType.getInteger(c,"n"));});
                        return 1;
                    }))))
                    .then(class_2170.method_9247("reset").then(class_2170.method_9244("p", class_2186.method_9308()).executes(c -> {
                        // Uses the same lookup again. No message is sent for any outcome.
                        class_269 sb=c.getSource().method_9211().method_3845(); class_266 obj=sb.method_1170(Config.currentObjective);
                        // method_1155 is called with each entity's name and the current objective.
                        // This acts on the current objective only; entries in Config.pausedScores
                        // are left as they are.
                        if(obj!=null) class_2186.method_9312(c,"p").forEach(p->sb.method_1155(class_9015.method_55422(p.method_5820()),obj));
                        return 1;
                    })))
                )
                .then(class_2170.method_9247("test")
                    .then(class_2170.method_9247("add").then(class_2170.method_9244("name", StringArgumentType.string()).then(class_2170.method_9244("pts", IntegerArgumentType.integer()).executes(c -> { Config.testNPCs.put(StringArgumentType.getString(c, "name"), IntegerArgumentType.getInteger(c, "pts")); return 1; }))))
                    .then(class_2170.method_9247("clear").executes(c -> { Config.testNPCs.clear(); return 1; }))
                )
                .then(class_2170.method_9247("limit").then(class_2170.method_9244("n", IntegerArgumentType.integer(1, 20)).executes(c -> { Config.listLimit = IntegerArgumentType.getInteger(c, "n"); Config.saveConfig(); return 1; })))
            )
        );
    }

    /**
     * Shared by every show and teams subcommand except the manual "none" ones. It derives the
     * objective name from crit, flags team mode, rebuilds the objective with the matching
     * criterion, makes the board visible and saves. display becomes both the objective's shown
     * text and the confirmation message.
     */
    private static int setTracker(CommandContext<class_2168> c, String crit, String display, boolean teams) {
        class_269 sb = c.getSource().method_9211().method_3845();
        // Each colon in the criterion is replaced with a dot to form the stored name. For example,
        // "minecraft.killed:minecraft.zombie" becomes "minecraft.killed.minecraft.zombie", while
        // names without a colon, such as "deathCount", stay as they are.
        Config.currentObjective = crit.replace(":", ".");
        Config.isTeamMode = teams;
        // Removing first means reselecting the same statistic deletes and recreates its objective.
        // It also keeps the create call below from meeting an existing objective with that name.
        if (sb.method_1170(Config.currentObjective) != null) sb.method_1194(sb.method_1170(Config.currentObjective));
        // The criterion is parsed from the original string, colon included. If the lookup yields
        // nothing, the objective falls back to field_1468, the same criterion the manual modes
        // use.
        class_274 criteria = class_274.method_1224(crit).orElse(class_274.field_1468);
        // The render argument comes from whichever criterion was resolved, so a fallback objective
        // is created exactly like a manual one apart from its name and label.
        sb.method_1168(Config.currentObjective, criteria, class_2561.method_43470(display), criteria.method_1227(), true, null);
        // As in the manual modes, picking a statistic forces visibility on and persists the new
        // objective name and team flag together.
        Config.isVisible = true; Config.saveConfig();
        // The confirmation repeats the label passed in, for example "Eq: Kills" for team player
        // kills, and uses the true flag.
        c.getSource().method_9226(() -> class_2561.method_43470("§a§l✔ §fLeaderboard actualizado: §e" + display), true); return 1;
    }
}
