// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

import java.util.function.Supplier;

/** The source of a command that a player typed: messages go to that player's chat. */
public record CommandSourceStack(ServerPlayer player) {
    public ServerPlayer getPlayerOrException() { return player; }
    public MinecraftServer getServer() { return player.getServer(); }
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { sendSystemMessage(message.get()); }
    public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }
    public CommandSourceStack permissions() { return this; }

    /** An operator holds every permission, any other player none. */
    public boolean hasPermission(Permissions permission) { return getServer().isOperator(player.getName().getString()); }
}
