// Stand-in for Minecraft.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** One world folder with the three vanilla levels loaded, its operators' names, and the players who joined. */
public final class MinecraftServer {
    private final Path worldFolder;
    private final Set<String> operators;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<ResourceKey, ServerLevel> levels = new HashMap<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();

    public MinecraftServer(Path worldFolder, Set<String> operators) {
        this.worldFolder = worldFolder;
        this.operators = operators;
        for (String id : new String[] {"overworld", "the_nether", "the_end"}) {
            var key = dimension(id);
            levels.put(key, new ServerLevel(key));
        }
    }

    public static ResourceKey dimension(String id) { return ResourceKey.create(Registries.DIMENSION, Identifier.parse(id)); }
    public Path getWorldPath(LevelResource resource) { return worldFolder.resolve(resource.path()).normalize(); }
    /** The loaded level of that dimension, or null. */
    public ServerLevel getLevel(ResourceKey dimension) { return levels.get(dimension); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public boolean isOperator(String name) { return operators.contains(name); }
    /** The online player of that name, or null. */
    public ServerPlayer getPlayer(String name) { return players.get(name); }
    /** The player of that name, who joins on first use in the overworld at 0 64 0. */
    public ServerPlayer join(String name) { return players.computeIfAbsent(name, n -> new ServerPlayer(this, n, getLevel(dimension("overworld")))); }
}
