// Stand-in for Brigadier: not the real library; keeps source, parsed arguments and command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final Command<S> command;

    public CommandContext(S source, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command) {
        this.source = source;
        this.arguments = arguments;
        this.command = command;
    }

    public S getSource() {
        return source;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        // Brigadier throws IllegalArgumentException for an unknown name or a wrong type; this stub
        // checks neither.
        return (V) arguments.get(name).getResult();
    }

    public Command<S> getCommand() {
        return command;
    }
}
