// Stand-in for the game's Team: a name, a colour (RESET until set) and its members' names.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class class_268 {
    private final String name;
    private class_124 color = class_124.field_1070;
    final Set<String> members = new LinkedHashSet<>();

    class_268(String name) {
        this.name = name;
    }

    public String method_1197() {
        return name;
    }

    public class_124 method_1202() {
        return color;
    }

    public void setColor(class_124 color) {
        this.color = color;
    }

    public Collection<String> method_1204() {
        return members;
    }

    /** The team's name in brackets, in the team's colour, as the game shows it. */
    public class_2561 method_1140() {
        return new class_2561("[" + name + "]", color.method_532());
    }
}
