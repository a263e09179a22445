// Example host, not the mod: plays the Fabric server's part with the stand-ins in stubs/.
package example;

import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;

/** Arguments: the world folder, then the operators. Input lines: "player /command ..." or "player at x y z [dimension]". */
public final class ExampleServer {
    /** Loads the mod that fabric.mod.json names, registers its commands and starts the server. */
    public static MinecraftServer start(Path world, Set<String> operators) throws Exception {
        var server = new MinecraftServer(world, operators);
        try (var in = new InputStreamReader(ExampleServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Takes only the first main entrypoint, and only as a plain class name; Fabric Loader
            // runs every listed main entrypoint and also accepts object entries with an adapter.
            String main = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(server.getDispatcher(), null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().accept(server);
        return server;
    }

    public static void main(String[] args) throws Exception {
        var server = start(Path.of(args[0]), Set.of(Arrays.copyOfRange(args, 1, args.length)));
        var in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 2);
            if (words.length < 2) continue;
            var player = server.join(words[0]);
            String[] at = words[1].split("\\s+");
            try {
                if (!at[0].equals("at")) server.getDispatcher().execute(words[1].replaceFirst("^/", ""), player.createCommandSourceStack());
                else {
                    var level = at.length > 4 ? server.getLevel(MinecraftServer.dimension(at[4])) : player.level();
                    if (level == null) throw new IllegalArgumentException("Unknown dimension " + at[4]);
                    player.teleportTo(level, Double.parseDouble(at[1]), Double.parseDouble(at[2]), Double.parseDouble(at[3]), Set.of(), player.getYRot(), player.getXRot(), false);
                }
            } catch (Exception e) {
                System.out.println("[" + words[0] + "] error: " + e.getMessage());
            }
            for (var message : player.chat())
                System.out.println("[" + words[0] + "] " + (message.style() == ChatFormatting.YELLOW ? "(yellow) " : "") + message.getString());
            player.chat().clear();
            System.out.println(words[0] + " is at " + place(player));
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(server);
    }

    /** Dimension, x, y, z, yaw and pitch. */
    public static String place(ServerPlayer p) {
        return p.level().dimension().identifier() + " " + p.getX() + " " + p.getY() + " " + p.getZ() + " " + p.getYRot() + " " + p.getXRot();
    }
}
