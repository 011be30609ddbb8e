// Small replacement for brigadier, not the real library: a parsed command line: its context and command, or why it fails.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ParseResults<S> {
    final Command<S> command;
    /**
     * This holds one exception, not brigadier's per-node exception map.
     */
    final CommandSyntaxException exception;
    private final StringReader reader;
    private final CommandContext<S> context;

    ParseResults(StringReader reader, CommandContext<S> context, Command<S> command, CommandSyntaxException exception) {
        this.reader = reader;
        this.context = context;
        this.command = command;
        this.exception = exception;
    }

    public StringReader getReader() {
        return reader;
    }

    public CommandContext<S> getContext() {
        return context;
    }
}
