// Stand-in for the game's DebugHud (the F3 screen): shown or hidden.
package net.minecraft;

public final class class_340 {
    private boolean showing;

    public boolean method_53536() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
