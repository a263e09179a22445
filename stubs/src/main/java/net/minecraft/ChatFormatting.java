// Stand-in for Minecraft, which no registry here serves.
package net.minecraft;

public enum ChatFormatting {
    YELLOW
}
