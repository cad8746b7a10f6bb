// Stand-in for the game's MinecraftServer: a tick counter, the scoreboard and the player list.
// Each tick ends by firing END_SERVER_TICK, as the game does.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_269;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324();
    private int ticks;

    public int method_3780() {
        return ticks;
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
    }
}
