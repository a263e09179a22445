/*
 * Adds per-world homes to a Fabric server: chat commands let players save, list, delete and
 * teleport to named homes, and let operators view other players' homes and change settings. Homes
 * and settings live under the world's config folder and are loaded once the server has started,
 * while the command handlers share the static store and config. Teleports are limited per player
 * by a cooldown measured in game ticks. The store is written after every home change and again
 * when the server stops.
 */
package com.zalnolor.horizontp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.storage.LevelResource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class HorizonTP implements ModInitializer {
    public static final String MOD_ID = "horizontp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    private static HomeStore store;
    private static HomesConfig config;
    /**
     * The game tick of each player's last teleport; none means no cooldown. Emptied at
     * SERVER_STARTED, because game time belongs to the world.
     */
    private static final Map<UUID, Long> lastTeleportTick = new HashMap<>();

    @Override public void onInitialize() {
        // Config starts at its defaults here and is later loaded in place. The handlers read the
        // same object once the world's file has filled it.
        config = HomesConfig.defaults();
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            var root = server.getWorldPath(LevelResource.ROOT).resolve("config");
            var homesFile = root.resolve("horizontp.json");
            var configFile = root.resolve("horizontp.properties");
            store = HomeStore.load(homesFile);
            lastTeleportTick.clear();
            config.load(configFile);
            LOGGER.info("HorizonTP loaded {} homes", store.size());
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // The null check covers a server that stops before SERVER_STARTED has ever run load.
            if (store != null) store.save();
        });
    }

    private static void register(CommandDispatcher<CommandSourceStack> d) {
        // Bare /home goes to the home named main. /home home reaches the home named home through
        // its own literal, the same name the argument path would give.
        d.register(Commands.literal("home")
                .executes(c -> home(c, "main"))
                .then(Commands.literal("home").executes(c -> home(c, "home")))
                .then(Commands.argument("name", StringArgumentType.word()).executes(c -> home(c, StringArgumentType.getString(c, "name")))));
        d.register(Commands.literal("sethome")
                .executes(c -> setHome(c, "main"))
                .then(Commands.argument("name", StringArgumentType.word()).executes(c -> setHome(c, StringArgumentType.getString(c, "name")))));
        // Only listing another player's homes and the config form with a value need the gamemaster
        // permission. /homes config with just a name still shows every setting, because showConfig
        // ignores the name.
        d.register(Commands.literal("homes")
                .executes(HorizonTP::listHomes)
                .then(Commands.literal("list").executes(HorizonTP::listHomes)
                        .then(Commands.argument("player", EntityArgument.player())
                                .requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                                .executes(c -> listOther(c, EntityArgument.getPlayer(c, "player")))))
                .then(Commands.literal("delete").then(Commands.argument("name", StringArgumentType.word())
                        .executes(c -> deleteHome(c, StringArgumentType.getString(c, "name")))))
                .then(Commands.literal("config")
                        .executes(HorizonTP::showConfig)
                        .then(Commands.argument("name", StringArgumentType.word())
                                .executes(HorizonTP::showConfig)
                                .then(Commands.argument("value", StringArgumentType.word())
                                        .requires(s -> s.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                                        .executes(HorizonTP::setConfig)))));
    }

    private static ServerPlayer player(CommandSourceStack s) throws CommandSyntaxException { return s.getPlayerOrException(); }

    private static int setHome(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
        var p = player(c.getSource()); name = clean(name);
        // Overwriting an existing home is allowed even when the limit is reached
        if (!store.has(p.getUUID(), name) && store.count(p.getUUID()) >= config.maxHomes)
            throw new IllegalArgumentException("Maximale Anzahl Homes erreicht: " + config.maxHomes);
        store.put(p.getUUID(), name, new Home(name, p.level().dimension().identifier().toString(), p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot()));
        // selected is an effectively final copy for the message lambda, since name was reassigned
        // by clean.
        store.save(); String selected = name;
        c.getSource().sendSuccess(() -> Component.literal("Home „" + selected + "“ gesetzt."), false); return 1;
    }

    private static int home(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
        var p = player(c.getSource()); name = clean(name);
        var h = store.get(p.getUUID(), name);
        if (h == null) throw new IllegalArgumentException("Home nicht gefunden: " + name);
        long now = p.level().getGameTime();
        Long last = lastTeleportTick.get(p.getUUID());
        // Cooldown is in seconds and one second is 20 ticks, so a cooldown of 15 gives a 300-tick
        // window. A last teleport at tick 1000 with now at 1250 leaves (300 - 250 + 19) / 20 = 3
        // seconds.
        if (last != null && now - last < config.cooldown * 20L) {
            // Remaining ticks rounded up to whole seconds
            long remaining = (config.cooldown * 20L - (now - last) + 19) / 20;
            c.getSource().sendSystemMessage(Component.literal(remaining + "s left").withStyle(ChatFormatting.YELLOW));
            // Returning 0 without throwing marks the run as unsuccessful and shows only the yellow
            // notice.
            return 0;
        }
        var id = Identifier.parse(h.dimension());
        var key = ResourceKey.create(Registries.DIMENSION, id);
        var level = c.getSource().getServer().getLevel(key);
        if (level == null) throw new IllegalArgumentException("Die Dimension dieses Homes ist nicht geladen.");
        // The cooldown starts only once the target level is found, so a home in an unloaded
        // dimension does not cost the player a wait.
        lastTeleportTick.put(p.getUUID(), now);
        // An empty set of relative flags makes all coordinates and both angles absolute.
        p.teleportTo(level, h.x(), h.y(), h.z(), Set.of(), h.yaw(), h.pitch(), false);
        String selected = name;
        c.getSource().sendSuccess(() -> Component.literal("Teleportiert zu Home „" + selected + "“."), false); return 1;
    }

    private static int listHomes(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        var p = player(c.getSource());
        return listFor(c.getSource(), p.getUUID(), p.getName().getString());
    }

    private static int listOther(CommandContext<CommandSourceStack> c, ServerPlayer p) {
        return listFor(c.getSource(), p.getUUID(), p.getName().getString());
    }

    private static int listFor(CommandSourceStack source, UUID uuid, String name) {
        var homes = store.forPlayer(uuid);
        // Names appear in the map's hash order, not sorted.
        String text = homes.isEmpty() ? "Keine Homes für " + name + "." : "Homes von " + name + ": " + String.join(", ", homes.keySet());
        source.sendSuccess(() -> Component.literal(text), false);
        // The command result is the number of homes listed, which is 0 when there are none.
        return homes.size();
    }

    private static int deleteHome(CommandContext<CommandSourceStack> c, String name) throws CommandSyntaxException {
        var p = player(c.getSource());
        // The name is checked and lower-cased before removal, but the error message shows it as
        // typed.
        if (!store.remove(p.getUUID(), clean(name))) throw new IllegalArgumentException("Home nicht gefunden: " + name);
        store.save();
        c.getSource().sendSuccess(() -> Component.literal("Home gelöscht."), false); return 1;
    }

    private static int showConfig(CommandContext<CommandSourceStack> c) {
        c.getSource().sendSuccess(() -> Component.literal("cooldown=" + config.cooldown + ", max-homes=" + config.maxHomes + ", bossbar=" + config.bossbar + ", stand-still=" + config.standStill), false); return 1;
    }

    private static int setConfig(CommandContext<CommandSourceStack> c) {
        String n = StringArgumentType.getString(c, "name"), v = StringArgumentType.getString(c, "value");
        // config.set throws for an unknown key or a non-number, so the success message is sent
        // only after a valid change.
        config.set(n, v); c.getSource().sendSuccess(() -> Component.literal("Konfiguration aktualisiert."), false); return 1;
    }

    // Validates a home name and normalizes it to lower case
    private static String clean(String n) {
        // StringArgumentType.word already limits input to unquoted-word characters. This pattern
        // also excludes dots and plus signs and caps the length at 32.
        if (!n.matches("[A-Za-z0-9_-]{1,32}")) throw new IllegalArgumentException("Name: 1–32 Zeichen, nur A-Z, 0-9, _ und -.");
        // Lower-casing makes Base and base the same home.
        return n.toLowerCase();
    }
}
