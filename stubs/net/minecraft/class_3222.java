// Stand-in for the game's ServerPlayerEntity: a name and a permission level (0 to 4).
package net.minecraft;

public class class_3222 {
    private final String name;
    final int permissionLevel;

    public class_3222(String name, int permissionLevel) {
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public String method_5820() {
        return name;
    }
}
