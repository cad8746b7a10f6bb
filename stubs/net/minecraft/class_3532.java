// Stand-in for the game's MathHelper.
package net.minecraft;

import java.awt.Color;

public final class class_3532 {
    /** Hue, saturation and value in 0..1 to 0xRRGGBB. */
    public static int method_15369(float hue, float saturation, float value) {
        return Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
    }

    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
