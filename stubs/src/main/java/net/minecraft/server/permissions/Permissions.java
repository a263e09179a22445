// Stand-in for Minecraft, which no registry here serves.
package net.minecraft.server.permissions;

public enum Permissions {
    COMMANDS_GAMEMASTER
}
