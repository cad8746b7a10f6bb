// Stand-in for Brigadier's ArgumentType: reads one word of the typed command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one word; quoted says it was typed between double quotes. */
    T parse(String word, boolean quoted) throws CommandSyntaxException;
}
