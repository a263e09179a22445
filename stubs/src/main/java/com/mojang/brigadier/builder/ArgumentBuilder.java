// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree; the builder is the node itself. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;

    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public Command<S> getCommand() { return command; }

    /** Whether this node takes the word; an argument node records the parsed value. */
    protected abstract boolean accepts(String word, Map<String, Object> arguments);

    /** The child that takes the word for this source, a literal before an argument, or null. */
    public ArgumentBuilder<S, ?> child(String word, S source, Map<String, Object> arguments) {
        for (boolean literal : new boolean[] {true, false})
            for (var c : children)
                if (c instanceof LiteralArgumentBuilder == literal && c.requirement.test(source) && c.accepts(word, arguments)) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
