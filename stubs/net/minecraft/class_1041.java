// Stand-in for the game's Window: a fixed scaled size of 640x360.
package net.minecraft;

public final class class_1041 {
    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
