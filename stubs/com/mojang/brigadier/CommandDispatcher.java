// Stand-in for Brigadier's CommandDispatcher: keeps the registered tree and runs typed commands.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Walks the tree word by word: a literal child of that name wins, else the argument children
     * are tried in order. Children whose requirement refuses the source are not there for it.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (Word word : split(input)) node = child(node, word, source, arguments, input);
        if (node.getCommand() == null) throw unknown(input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, Word word, S source, Map<String, Object> arguments, String input) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && !word.quoted() && literal.getLiteral().equals(word.text()) && child.getRequirement().test(source)) return child;
        }
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!(child instanceof RequiredArgumentBuilder<?, ?> argument) || !child.getRequirement().test(source)) continue;
            try {
                arguments.put(argument.getName(), argument.getType().parse(word.text(), word.quoted()));
                return child;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        throw error != null ? error : unknown(input);
    }

    private static CommandSyntaxException unknown(String input) {
        // Gives only a message with the whole input, unlike Brigadier, whose syntax errors also
        // carry the cursor position and show it in the message.
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }

    private record Word(String text, boolean quoted) {}

    /**
     * Only double quotes without escapes are read here, unlike Brigadier's StringReader, which
     * also takes single quotes and backslash escapes.
     */
    private static List<Word> split(String input) throws CommandSyntaxException {
        List<Word> words = new ArrayList<>();
        int i = 0;
        while (i < input.length()) {
            if (input.charAt(i) == ' ') {
                i++;
            } else if (input.charAt(i) == '"') {
                int end = input.indexOf('"', i + 1);
                if (end < 0) throw new CommandSyntaxException("Unclosed quoted string: " + input.substring(i));
                words.add(new Word(input.substring(i + 1, end), true));
                i = end + 1;
            } else {
                int end = input.indexOf(' ', i);
                if (end < 0) end = input.length();
                words.add(new Word(input.substring(i, end), false));
                i = end;
            }
        }
        return words;
    }
}
