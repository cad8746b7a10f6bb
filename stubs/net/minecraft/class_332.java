// Stand-in for the game's DrawContext: draws for real into a BufferedImage (headless AWT), every
// draw through the current transform of its matrix stack.
package net.minecraft;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.imageio.ImageIO;

public final class class_332 {
    private static final Map<class_2960, Optional<BufferedImage>> TEXTURES = new HashMap<>();
    private final Graphics2D g;
    private final class_4587 matrices = new class_4587();

    public class_332(BufferedImage image) {
        this.g = image.createGraphics();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setTransform(matrices.current());
        g.setPaint(new Color(color, true));
        g.fill(rect(x1, y1, x2, y2));
    }

    /** A vertical gradient from the top colour to the bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        g.setTransform(matrices.current());
        g.setPaint(new GradientPaint(0, Math.min(y1, y2), new Color(colorTop, true), 0, Math.max(y1, y2), new Color(colorBottom, true)));
        g.fill(rect(x1, y1, x2, y2));
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // As in the game, a colour with no alpha is drawn opaque.
        if ((color >>> 24) == 0) color |= 0xFF000000;
        g.setTransform(matrices.current());
        g.setFont(renderer.font);
        int baseline = y + renderer.metrics.getAscent() - 1;
        if (shadow) {
            g.setPaint(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setPaint(new Color(color, true));
        g.drawString(text, x, baseline);
    }

    /** The text's own colour, where it has one, replaces the given colour's RGB. */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(renderer, text.getString(), x, y, text.color() == null ? color : (color & 0xFF000000) | text.color(), shadow);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        method_25293(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    /** Draws the region (u, v, regionWidth, regionHeight) of the texture scaled into width x height. */
    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage image = TEXTURES.computeIfAbsent(texture, class_332::load).orElse(null);
        if (image == null) return;
        float sx = (float) image.getWidth() / textureWidth, sy = (float) image.getHeight() / textureHeight;
        g.setTransform(matrices.current());
        g.drawImage(image, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy), (int) ((u + regionWidth) * sx), (int) ((v + regionHeight) * sy), null);
    }

    private static Optional<BufferedImage> load(class_2960 texture) {
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream("assets/" + texture.namespace() + "/" + texture.path())) {
            return in == null ? Optional.empty() : Optional.ofNullable(ImageIO.read(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Rectangle2D rect(int x1, int y1, int x2, int y2) {
        return new Rectangle2D.Float(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
}
