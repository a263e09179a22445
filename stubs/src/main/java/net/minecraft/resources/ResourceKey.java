// Stand-in for Minecraft.
package net.minecraft.resources;

/** An entry's identifier within the registry that registry names. */
public record ResourceKey(Identifier registry, Identifier identifier) {
    public static ResourceKey create(ResourceKey registry, Identifier identifier) { return new ResourceKey(registry.identifier(), identifier); }
}
