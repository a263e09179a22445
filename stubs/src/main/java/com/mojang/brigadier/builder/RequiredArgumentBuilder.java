// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

import java.util.Map;

public final class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) { this.name = name; this.type = type; }

    /**
     * Never rejects a word; in Brigadier a value the argument type cannot parse makes this node
     * fail.
     */
    @Override protected boolean accepts(String word, Map<String, Object> arguments) {
        arguments.put(name, type.parse(word));
        return true;
    }
}
