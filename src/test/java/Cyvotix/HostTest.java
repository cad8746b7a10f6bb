/*
 * Puts the mod back in a first state before every test and gives the tests ways to drive and
 * inspect it. A static block records, once, the static fields of Config and LeaderboardRenderer
 * that can be reset. Before each test, startHost deletes the config file, restores or empties
 * those fields and only then builds a new host for Steve. Tests send console lines through run,
 * then read scoreboard values, the client's rows, the saved file and rendered pixels.
 */
package Cyvotix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;

import host.Main;
import net.minecraft.class_269;
import net.minecraft.class_9015;

/**
 * Starts the mod the way its users do, through the stand-in host, with the static state of Config
 * and LeaderboardRenderer back at its first values and no config file.
 */
abstract class HostTest {
    static final Path CONFIG_FILE = Path.of("config", "leaderboard.json");
    /**
     * Pixel value the helpers treat as undrawn; a pixel drawn in exactly this colour would count
     * as not drawn.
     */
    static final int BACKGROUND = 0xFF5C7A99;
    private static final Map<Field, Object> FIRST_VALUES = new HashMap<>();

    static {
        for (Class<?> type : List.of(Config.class, LeaderboardRenderer.class)) {
            for (Field field : type.getDeclaredFields()) {
                // && binds before ||, so a field is kept when it is static and either not final or
                // a Collection or Map; final collections are kept only so they can be emptied.
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) && !(isCollection(field))) continue;
                field.setAccessible(true);
                try {
                    // Only the reference is stored, so for a collection this is the live object,
                    // not a copy of its contents.
                    FIRST_VALUES.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    Main host;

    @BeforeEach
    void startHost() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        for (Map.Entry<Field, Object> first : FIRST_VALUES.entrySet()) {
            // Final collections cannot be set, so they are only emptied below; a non-final
            // collection is set back to its first object and then emptied too, so every collection
            // starts empty whatever it held at load.
            if (!Modifier.isFinal(first.getKey().getModifiers())) first.getKey().set(null, first.getValue());
            if (first.getValue() instanceof Collection<?> collection) collection.clear();
            if (first.getValue() instanceof Map<?, ?> map) map.clear();
        }
        // Built after the reset, so the new host sees first values in Config and
        // LeaderboardRenderer.
        host = new Main("Steve");
    }

    private static boolean isCollection(Field field) {
        return Collection.class.isAssignableFrom(field.getType()) || Map.class.isAssignableFrom(field.getType());
    }

    /** Types the lines at the host's console and gives what it printed. */
    String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured with autoflush in UTF-8, matching the decoding below, so accented
        // replies such as Configuración compare correctly.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) host.line(line);
        } finally {
            // Restored in finally, so a line that throws does not leave System.out pointing at the
            // buffer for later tests.
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    int score(String holder, String objective) {
        class_269 scoreboard = host.server.method_3845();
        // Reads the server-side stored value, independent of what reached the client; the
        // objective is looked up by its name.
        return scoreboard.method_1180(class_9015.method_55422(holder), scoreboard.method_1170(objective)).method_55409();
    }

    /** The rows the client got, as "name=score#rank". */
    static List<String> rows() {
        // Example: Steve holding 3 points in first place gives Steve=3#1.
        return LeaderboardRenderer.clientTopPlayers.stream().map(p -> p.name() + "=" + p.score() + "#" + p.rank()).toList();
    }

    static String configText() throws Exception {
        return Files.readString(CONFIG_FILE);
    }

    static boolean drawn(BufferedImage image, int x, int y) {
        return image.getRGB(x, y) != BACKGROUND;
    }

    static boolean drawnAnywhere(BufferedImage image, int x1, int y1, int x2, int y2) {
        // Bounds are half-open, x from x1 to x2 - 1 and y from y1 to y2 - 1, so (0, 0, 640, 360)
        // scans a whole 640 by 360 frame; an empty range gives false.
        for (int x = x1; x < x2; x++) for (int y = y1; y < y2; y++) if (drawn(image, x, y)) return true;
        return false;
    }
}
