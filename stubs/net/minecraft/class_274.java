// Stand-in for the game's ScoreboardCriterion: the criteria known by name, one instance each. The
// statistic criteria know a short fixed list of the game's mobs and custom statistics.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_274 {
    private static final Map<String, class_274> CRITERIA = new ConcurrentHashMap<>();
    private static final Set<String> SIMPLE = Set.of("dummy", "deathCount", "playerKillCount", "totalKillCount");
    private static final Set<String> ENTITIES = Set.of("zombie", "skeleton", "creeper", "spider", "enderman", "witch",
            "slime", "blaze", "husk", "drowned", "phantom", "pillager", "cow", "pig", "sheep", "chicken", "wither", "ender_dragon");
    private static final Set<String> CUSTOM = Set.of("damage_dealt", "play_time", "jump");

    public static final class_274 field_1468 = method_1224("dummy").orElseThrow();

    private class_274() {
    }

    public static Optional<class_274> method_1224(String name) {
        boolean known = SIMPLE.contains(name)
                || name.startsWith("minecraft.killed:minecraft.") && ENTITIES.contains(name.substring("minecraft.killed:minecraft.".length()))
                || name.startsWith("minecraft.custom:minecraft.") && CUSTOM.contains(name.substring("minecraft.custom:minecraft.".length()));
        return known ? Optional.of(CRITERIA.computeIfAbsent(name, n -> new class_274())) : Optional.empty();
    }

    public RenderType method_1227() {
        return RenderType.INTEGER;
    }

    /** How the objective's scores are shown; every criterion here shows integers. */
    public enum RenderType { INTEGER }
}
