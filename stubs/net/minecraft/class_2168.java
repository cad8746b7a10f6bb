// Stand-in for the game's ServerCommandSource: who runs a command (the console at level 4, or a
// player at their own level) and on which server. Feedback is printed on standard output.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    final class_3222 player;
    private final int level;

    /** The console's source. */
    public class_2168(MinecraftServer server) {
        this(server, null, 4);
    }

    /** A player's source. */
    public class_2168(MinecraftServer server, class_3222 player) {
        this(server, player, player.permissionLevel);
    }

    private class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
