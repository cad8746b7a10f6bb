// Stand-in for Brigadier's StringArgumentType: string() takes a word or a "double-quoted string",
// word() a single unquoted word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Unlike Brigadier's StringArgumentType, it offers no greedyString(), the form that takes the rest
 * of the input.
 */
public class StringArgumentType implements ArgumentType<String> {
    private final boolean quotable;

    private StringArgumentType(boolean quotable) {
        this.quotable = quotable;
    }

    public static StringArgumentType string() {
        return new StringArgumentType(true);
    }

    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word, boolean quoted) throws CommandSyntaxException {
        if (quoted && !quotable) throw new CommandSyntaxException("Expected a single word, found \"" + word + "\"");
        return word;
    }
}
