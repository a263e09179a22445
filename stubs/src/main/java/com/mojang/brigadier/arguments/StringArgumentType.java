// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    /**
     * Passes any whitespace-free word through; Brigadier's word() reads only letters, digits and _
     * - . +, so other characters fail there.
     */
    public static ArgumentType<String> word() { return word -> word; }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
