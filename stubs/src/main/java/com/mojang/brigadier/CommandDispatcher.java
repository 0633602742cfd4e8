// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        while (reader.canRead()) {
            if (node != null) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace at position " + reader.getCursor() + ": " + input);
                reader.skip();
            }
            ArgumentBuilder<S, ?> next = null;
            // Commits to the first child that parses up to a space, with no backtracking; real
            // Brigadier tries every branch and keeps the best parse.
            for (ArgumentBuilder<S, ?> option : options) {
                int start = reader.getCursor();
                if (option.parse(reader, arguments) && (!reader.canRead() || reader.peek() == ' ')) {
                    next = option;
                    break;
                }
                reader.setCursor(start);
            }
            if (next == null) throw new CommandSyntaxException((node == null ? "Unknown command" : "Incorrect argument for command") + " at position " + reader.getCursor() + ": " + input);
            node = next;
            options = next.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
