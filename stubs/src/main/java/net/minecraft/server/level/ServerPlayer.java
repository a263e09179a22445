// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ServerPlayer {
    private final MinecraftServer server;
    private final String name;
    private final List<Component> chat = new ArrayList<>();
    private ServerLevel level;
    private double x, y, z;
    private float yRot, xRot;

    public ServerPlayer(MinecraftServer server, String name, ServerLevel level) {
        this.server = server;
        this.name = name;
        teleportTo(level, 0, 64, 0, Set.of(), 0, 0, false);
    }

    /** Derived from the name, as an offline-mode server does, so it is the same after a restart. */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
    public Component getName() { return Component.literal(name); }
    public MinecraftServer getServer() { return server; }
    public ServerLevel level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }

    /** Position and rotation are absolute: relative movement is not stood in for. */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean resetCamera) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        return true;
    }

    public void sendSystemMessage(Component message) { chat.add(message); }

    /** The chat messages sent to this player, oldest first; the host clears what it has shown. */
    public List<Component> chat() { return chat; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
}
