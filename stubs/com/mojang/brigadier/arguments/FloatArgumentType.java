// Stand-in for Brigadier's FloatArgumentType: a decimal number within its bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String word, boolean quoted) throws CommandSyntaxException {
        float value;
        try {
            // Float.parseFloat also takes forms such as 1e3 or NaN, and quoted is ignored, unlike
            // Brigadier, which reads only digits, '.' and '-' and fails on these or on a quoted
            // number.
            value = Float.parseFloat(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid float '" + word + "'");
        }
        if (value < minimum) throw new CommandSyntaxException("Float must not be less than " + minimum + ", found " + value);
        if (value > maximum) throw new CommandSyntaxException("Float must not be more than " + maximum + ", found " + value);
        return value;
    }
}
