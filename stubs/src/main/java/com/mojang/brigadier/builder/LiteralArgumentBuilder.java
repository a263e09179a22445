// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import java.util.Map;

public final class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here, unlike Brigadier, whose constructor is protected behind the static literal()
     * factory.
     */
    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    @Override protected boolean accepts(String word, Map<String, Object> arguments) { return literal.equals(word); }
}
