/*
 * Holds the leaderboard HUD settings as mutable static fields and keeps them in leaderboard.json
 * under the Fabric config directory. saveConfig copies each field into a map under a short key and
 * writes it as pretty-printed JSON. loadConfig reads that file back into a map and assigns each
 * field, using a literal default when a key is absent. Both methods must use the same keys and
 * matching defaults, because a key renamed in only one of them makes the value fall back to its
 * default on the next load. Neither method writes or reads testNPCs, so its entries last only
 * while the game is running.
 */
package Cyvotix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Configuration Manager for 'Cyvotix'
 * Handles global settings, HUD state, visual assets, and test data.
 * Uses PrettyPrinting GSON for readable configuration files.
 */
public class Config {
    
    // --- RECORDS ---
    
    /**
     * Record to store real-time player score data.
     */
    public record PlayerScore(String name, class_2561 displayName, int score, int rank, int color) {}

    // --- CORE CONSTANTS ---
    
    public static final String MODID = "leaderboard";
    /**
     * Shared by both methods. Pretty-printing changes only the layout of the written file, not
     * which values are read back.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // --- GLOBAL STATUS ---
    
    public static String currentObjective = "none";
    public static boolean isVisible = false;        // Master switch for HUD render
    public static boolean isTeamMode = false;       // Current display mode
    public static boolean isGlobalPaused = false;    // Master pause switch for list updates
    
    // --- 2D EXTRAS CONFIGURATION ---
    
    /** Internal state for independent background elements */
    public static boolean isBgExtraActive = false;
    /**
     * Like every persisted field, its initial value should match the fallback that loadConfig uses
     * for its key.
     */
    public static String bgExtraType = "diseno";
    public static String bgExtraValue = "default";
    
    // --- VISUAL PREFERENCES ---
    
    public static String side = "derecha";
    /**
     * These strings are only stored and restored here. No check limits them to particular values.
     */
    public static float logoScale = 1.0f;
    public static float bgScale = 1.0f;
    public static float animSpeed = 10.0f;
    /**
     * Written as an int but read back through Double. For example, 10 is loaded as 10.0 and then
     * becomes 10 again through intValue.
     */
    public static int listLimit = 10;
    public static String activeDesign = "neon";      // Main background design
    public static String sortingMode = "desc";

    // --- COLORS & ASSETS ---
    
    public static int rowBgColor = 0xCC000000;      // ARGB format
    /**
     * The alpha byte is zero, so by default this color is fully transparent.
     */
    public static int globalBgColor = 0x00000000;
    
    /**
     * The fallback string in loadConfig names the same namespace and path, so a file without a
     * logo key restores this value.
     */
    public static class_2960 currentLogo = class_2960.method_60655(MODID, "textures/gui/leaderboard_logo.png");
    /**
     * A null value means there is no image. saveConfig writes null as the string "none", and
     * loadConfig turns "none" back into null.
     */
    public static class_2960 rowBgImg = null;
    public static class_2960 globalBgImg = null;
    
    public static float globalImgScale = 1.0f;
    public static float rowImgScale = 1.0f;

    // --- DATA POOLS ---
    
    /** Simulated entries used as test data */
    public static final Map<String, Integer> testNPCs = new HashMap<>();
    
    /** List of players excluded from the leaderboard */
    public static final List<String> blacklistedPlayers = new ArrayList<>();
    
    /** Internal storage for values when the board is frozen */
    public static final Map<String, Integer> pausedScores = new HashMap<>();

    /**
     * Serializes current settings to 'leaderboard.json'.
     */
    public static void saveConfig() {
        File file = FabricLoader.getInstance().getConfigDir().resolve("leaderboard.json").toFile();
        // The file is opened for writing on every save. Any IOException is printed and not
        // rethrown.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            Map<String, Object> cfg = new HashMap<>();
            
            // Core States
            cfg.put("obj", currentObjective);
            cfg.put("vis", isVisible);
            cfg.put("team", isTeamMode);
            
            // Visual Parameters
            cfg.put("side", side);
            cfg.put("lS", logoScale);
            cfg.put("bS", bgScale);
            cfg.put("v", animSpeed);
            cfg.put("limit", listLimit);
            cfg.put("design", activeDesign);
            cfg.put("sort", sortingMode);
            cfg.put("rowColor", rowBgColor);
            cfg.put("globalColor", globalBgColor);
            // The id is stored in its string form, which loadConfig passes to method_60654 to
            // rebuild it.
            cfg.put("logo", currentLogo.toString());

            // Extra Background Configuration
            cfg.put("bgExtra", isBgExtraActive);
            cfg.put("bgExtraType", bgExtraType);
            cfg.put("bgExtraValue", bgExtraValue);

            // Direct Asset Values
            cfg.put("rowImg", rowBgImg != null ? rowBgImg.toString() : "none");
            cfg.put("globalImg", globalBgImg != null ? globalBgImg.toString() : "none");
            cfg.put("rowImgScale", rowImgScale);
            cfg.put("globalImgScale", globalImgScale);
            
            // Blacklist & Pause States
            cfg.put("blacklist", blacklistedPlayers);
            cfg.put("isPaused", isGlobalPaused);
            cfg.put("pausedScores", pausedScores);

            // HashMap order sets the key order in the file. loadConfig looks each key up by name,
            // so that order has no effect.
            GSON.toJson(cfg, writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Loads configuration from 'leaderboard.json'.
     * Includes fallback defaults for missing keys.
     */
    @SuppressWarnings("unchecked")
    public static void loadConfig() {
        File file = FabricLoader.getInstance().getConfigDir().resolve("leaderboard.json").toFile();
        // If there is no file, nothing is assigned and the field initializers stay in effect.
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // Reading into a raw HashMap makes Gson return Double for every number, a List for
                // arrays and a Map for objects. The casts below rely on this.
                Map<String, Object> cfg = GSON.fromJson(reader, HashMap.class);
                // An empty file gives null, in which case every field keeps its current value.
                if (cfg != null) {
                    // Restore Basic HUD States
                    currentObjective = (String) cfg.getOrDefault("obj", "none");
                    isVisible = (Boolean) cfg.getOrDefault("vis", false);
                    isTeamMode = (Boolean) cfg.getOrDefault("team", false);
                    
                    // Restore 2D Extras
                    isBgExtraActive = (Boolean) cfg.getOrDefault("bgExtra", false);
                    bgExtraType = (String) cfg.getOrDefault("bgExtraType", "diseno");
                    bgExtraValue = (String) cfg.getOrDefault("bgExtraValue", "default");

                    // Restore Visual Settings (Gson reads numbers as Double)
                    side = (String) cfg.getOrDefault("side", "derecha");
                    logoScale = ((Double) cfg.getOrDefault("lS", 1.0)).floatValue();
                    bgScale = ((Double) cfg.getOrDefault("bS", 1.0)).floatValue();
                    animSpeed = ((Double) cfg.getOrDefault("v", 10.0)).floatValue();
                    activeDesign = (String) cfg.getOrDefault("design", "neon");
                    sortingMode = (String) cfg.getOrDefault("sort", "desc");
                    // The fallback -872415232 is 0xCC000000 read as a signed int, so it matches
                    // the field's initial value.
                    rowBgColor = ((Double) cfg.getOrDefault("rowColor", -8.72415232E08)).intValue();
                    globalBgColor = ((Double) cfg.getOrDefault("globalColor", 0.0)).intValue();
                    currentLogo = class_2960.method_60654((String) cfg.getOrDefault("logo", "leaderboard:textures/gui/leaderboard_logo.png"));
                    listLimit = ((Double) cfg.getOrDefault("limit", 10.0)).intValue();

                    // Restore Image Assets
                    String rBg = (String) cfg.getOrDefault("rowImg", "none");
                    // Any string other than "none" is parsed as an id.
                    rowBgImg = rBg.equals("none") ? null : class_2960.method_60654(rBg);

                    String gBg = (String) cfg.getOrDefault("globalImg", "none");
                    globalBgImg = gBg.equals("none") ? null : class_2960.method_60654(gBg);

                    rowImgScale = ((Double) cfg.getOrDefault("rowImgScale", 1.0)).floatValue();
                    globalImgScale = ((Double) cfg.getOrDefault("globalImgScale", 1.0)).floatValue();

                    // Restore Blacklist & Pause Data
                    if (cfg.containsKey("blacklist")) {
                        blacklistedPlayers.clear();
                        // Clearing first keeps entries already in memory from being duplicated by
                        // the loaded ones.
                        blacklistedPlayers.addAll((List<String>) cfg.get("blacklist"));
                    }
                    if (cfg.containsKey("isPaused")) {
                        isGlobalPaused = (Boolean) cfg.get("isPaused");
                    }
                    if (cfg.containsKey("pausedScores")) {
                        pausedScores.clear();
                        Map<String, Double> map = (Map<String, Double>) cfg.get("pausedScores");
                        // Each Double score is truncated to an int, so 42.0 becomes 42. The final
                        // map is refilled in place, so any code holding a reference to it sees the
                        // new contents.
                        map.forEach((k, v) -> pausedScores.put(k, v.intValue()));
                    }
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
    }
}
