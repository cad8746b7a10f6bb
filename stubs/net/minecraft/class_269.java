// Stand-in for the game's Scoreboard: objectives with their scores, and teams.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new LinkedHashMap<>();
    private final Map<String, class_268> teams = new LinkedHashMap<>();

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    /** Creates an objective; the render type, auto update and number format are not used here. */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(name, criterion);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1194(class_266 objective) {
        objectives.remove(objective.name);
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        return objective.scores.computeIfAbsent(holder, h -> new class_9014());
    }

    public void method_1155(class_9015 holder, class_266 objective) {
        objective.scores.remove(holder);
    }

    public Collection<class_268> method_1159() {
        return teams.values();
    }

    public class_268 method_1164(String member) {
        return teams.values().stream().filter(t -> t.members.contains(member)).findFirst().orElse(null);
    }

    /** The game's /team add: the team of that name, created when missing. */
    public class_268 addTeam(String name) {
        return teams.computeIfAbsent(name, class_268::new);
    }

    /** The game's /team join: a holder is in one team at a time. */
    public void joinTeam(String member, class_268 team) {
        teams.values().forEach(t -> t.members.remove(member));
        team.members.add(member);
    }

    /** What the game does when a statistic changes: every objective of that criterion counts it. */
    public void addStat(String holder, class_274 criterion, int amount) {
        for (class_266 objective : objectives.values()) {
            if (objective.criterion == criterion) {
                class_9014 score = method_1180(class_9015.method_55422(holder), objective);
                score.method_55410(score.method_55409() + amount);
            }
        }
    }
}
