// Stand-in for the game's IdentifierArgumentType: reads "zombie" or "minecraft:zombie".
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public final class class_2232 implements ArgumentType<class_2960> {
    public static class_2232 method_9441() {
        return new class_2232();
    }

    @Override
    public class_2960 parse(String word, boolean quoted) {
        // Ignores the quoted flag; the game does not accept a quoted identifier.
        return class_2960.method_60654(word);
    }

    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }
}
