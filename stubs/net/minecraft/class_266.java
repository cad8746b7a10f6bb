// Stand-in for the game's ScoreboardObjective: a name, a criterion and the scores held in it.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_266 {
    final String name;
    final class_274 criterion;
    final Map<class_9015, class_9014> scores = new LinkedHashMap<>();

    class_266(String name, class_274 criterion) {
        this.name = name;
        this.criterion = criterion;
    }
}
