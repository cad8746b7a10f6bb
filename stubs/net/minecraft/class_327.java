// Stand-in for the game's TextRenderer: the font that the draw context writes with, and text widths
// in that font.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class class_327 {
    final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 9);
    final FontMetrics metrics;

    class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = g.getFontMetrics(font);
        g.dispose();
    }

    public int method_1727(String text) {
        return metrics.stringWidth(text);
    }
}
