// Stand-in for a Minecraft server (no registry here serves it), written from this project's calls.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registries {
    public static final ResourceKey DIMENSION = new ResourceKey(Identifier.parse("root"), Identifier.parse("dimension"));

    private Registries() {}
}
