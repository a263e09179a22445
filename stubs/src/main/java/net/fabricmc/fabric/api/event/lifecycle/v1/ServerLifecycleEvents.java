// Stand-in for Fabric.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;

/**
 * Only started and stopping exist here; Fabric also has starting, stopped and data pack reload
 * events.
 */
public final class ServerLifecycleEvents {
    public static final Event<Consumer<MinecraftServer>> SERVER_STARTED = serverEvent();
    public static final Event<Consumer<MinecraftServer>> SERVER_STOPPING = serverEvent();

    private static Event<Consumer<MinecraftServer>> serverEvent() {
        return new Event<>(listeners -> server -> listeners.forEach(l -> l.accept(server)));
    }
}
