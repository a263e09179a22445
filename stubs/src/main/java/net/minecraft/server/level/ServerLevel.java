// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;

public record ServerLevel(ResourceKey dimension) {
    private static final long START = System.nanoTime();

    /** 20 ticks a second since this JVM's first level, so it never goes back, also across servers. */
    public long getGameTime() { return (System.nanoTime() - START) / 50_000_000L; }
}
