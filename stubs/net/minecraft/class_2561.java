// Stand-in for the game's Text: a literal string with an optional colour (0xRRGGBB, null for none).
package net.minecraft;

import java.util.Objects;

public final class class_2561 {
    private final String string;
    private final Integer color;

    class_2561(String string, Integer color) {
        this.string = string;
        this.color = color;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, null);
    }

    public String getString() {
        return string;
    }

    Integer color() {
        return color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2561 text && text.string.equals(string) && Objects.equals(text.color, color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(string, color);
    }
}
