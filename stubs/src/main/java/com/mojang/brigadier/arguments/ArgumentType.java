// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

/** Turns one word of the input into the argument's value. */
@FunctionalInterface
public interface ArgumentType<T> {
    T parse(String word);
}
