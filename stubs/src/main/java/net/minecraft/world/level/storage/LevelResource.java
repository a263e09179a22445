// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

/** A path inside the world folder. */
public record LevelResource(String path) {
    public static final LevelResource ROOT = new LevelResource(".");
}
