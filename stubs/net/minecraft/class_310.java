// Stand-in for the game's MinecraftClient: the one client, its window, debug screen, text renderer
// and the connection to the server (null while not connected). It runs on the host's one thread.
package net.minecraft;

public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_340 debugHud = new class_340();
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_340 method_53526() {
        return debugHud;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** Set by the stand-in host when the client joins (a handler) or leaves (null). */
    public void setNetworkHandler(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }
}
