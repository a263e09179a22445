// Stand-in for a Minecraft server (no registry here serves it), written from this project's calls.
package net.minecraft.server.permissions;

public enum Permissions {
    COMMANDS_GAMEMASTER
}
