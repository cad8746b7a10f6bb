// Stand-in for the game's EntityArgumentType.players(): "@a", "@s" or a player's name, resolved
// against the online players when the command runs.
package net.minecraft;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public String parse(String word, boolean quoted) {
        return word;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        List<class_3222> online = source.method_9211().method_3760().method_14571();
        // Only "@a" and "@s" are selectors here; "@p", "@r" and bracketed selectors are matched as
        // player names and find no one, where the game resolves them.
        List<class_3222> found = switch (selector) {
            case "@a" -> List.copyOf(online);
            case "@s" -> source.player == null ? List.of() : List.of(source.player);
            default -> online.stream().filter(p -> p.method_5820().equals(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
