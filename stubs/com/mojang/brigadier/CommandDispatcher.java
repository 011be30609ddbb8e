// Small replacement for brigadier, not the real library: the registered commands; parses a line word by word and runs it.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public ParseResults<S> parse(StringReader reader, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> nodes = roots;
        Command<S> command = null;
        try {
            for (String word : reader.getRemaining().split(" ", -1)) {
                ArgumentBuilder<S, ?> node = find(nodes, word, context, reader);
                nodes = node.getChildren();
                command = node.getCommand();
            }
            if (command == null) throw unknown(reader);
            return new ParseResults<>(reader, context, command, null);
        } catch (CommandSyntaxException e) {
            return new ParseResults<>(reader, context, null, e);
        }
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.exception != null) throw parse.exception;
        return parse.command.run(parse.getContext());
    }

    /** A node whose requirement fails is as if absent. */
    private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> nodes, String word, CommandContext<S> context,
                                      StringReader reader) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> node : nodes) {
            // The first matching node in registration order is taken; Brigadier instead tries
            // every child and reports the best error.
            if (node.getRequirement().test(context.getSource()) && node.parse(word, context)) return node;
        }
        throw unknown(reader);
    }

    private static CommandSyntaxException unknown(StringReader reader) {
        return new CommandSyntaxException("Unknown or incomplete command: " + reader.getString());
    }
}
