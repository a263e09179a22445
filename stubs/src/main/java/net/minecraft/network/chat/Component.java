// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** A chat text; style is the colour given by withStyle, or null. */
public record Component(String text, ChatFormatting style) {
    public static Component literal(String text) { return new Component(text, null); }
    public Component withStyle(ChatFormatting style) { return new Component(text, style); }
    public String getString() { return text; }
}
