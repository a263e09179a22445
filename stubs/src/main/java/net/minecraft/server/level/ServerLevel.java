// Stand-in for a Minecraft server (no registry here serves it), written from this project's calls.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;

public final class ServerLevel {
    private static final long START = System.nanoTime();
    private final ResourceKey dimension;

    public ServerLevel(ResourceKey dimension) { this.dimension = dimension; }

    public ResourceKey dimension() { return dimension; }

    /** 20 ticks a second since this JVM's first level, so it never goes back, also across servers. */
    public long getGameTime() { return (System.nanoTime() - START) / 50_000_000L; }
}
