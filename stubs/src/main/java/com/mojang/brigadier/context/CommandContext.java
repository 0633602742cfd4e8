// Stand-in for Minecraft 1.20.1: only what jalrilor uses.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // Primitive classes such as int.class never match here; real Brigadier boxes them first.
        if (!clazz.isInstance(value)) throw new IllegalArgumentException("No such argument '" + name + "' of type " + clazz.getName());
        return clazz.cast(value);
    }
}
