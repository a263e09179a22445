/*
 * Runs the mod's commands end to end on the stub server. JUnit gives each test a fresh temporary
 * world folder, and start() builds a server there with only "op" as operator; players join on
 * first use. A test sends command text, without a slash, through the dispatcher as a named player.
 * It then checks the returned int, the newest chat line, the player's place, or the files under
 * the world's config folder. Calling start() again builds a new server on the same folder, which
 * is how restarts are checked; the old server gets no stopping event unless a test fires it.
 */
package com.zalnolor.horizontp;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import example.ExampleServer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

class HorizonTPTest {
    @TempDir Path world;
    MinecraftServer server;

    @BeforeEach void start() throws Exception { server = ExampleServer.start(world, Set.of("op")); }

    /**
     * Returns the command's own result. A word the tree can't take, or a node whose requirement
     * refuses this player, makes the dispatcher throw CommandSyntaxException, while exceptions the
     * mod throws pass out unchanged.
     */
    int run(String player, String command) throws Exception { return server.getDispatcher().execute(command, server.join(player).createCommandSourceStack()); }

    String chat(String player) {
        var sent = server.join(player).chat();
        // Only the newest message counts, and a styled one is prefixed by its style, as in "YELLOW
        // 1s left"; a player with no chat yet makes the index -1 and throws.
        var last = sent.get(sent.size() - 1);
        return (last.style() == null ? "" : last.style() + " ") + last.getString();
    }

    void at(String player, String dimension, double x, float yaw) {
        // Puts the player at x 70 -x with half the yaw as pitch: the_nether, 5, 90 gives 5 70 -5,
        // yaw 90, pitch 45.
        server.join(player).teleportTo(server.getLevel(MinecraftServer.dimension(dimension)), x, 70, -x, Set.of(), yaw, yaw / 2, false);
    }

    String place(String player) { return ExampleServer.place(server.join(player)); }
    List<String> config() throws Exception { return Files.readAllLines(file("horizontp.properties")); }
    Path file(String name) { return world.resolve("config").resolve(name); }
    /**
     * Keyed by UUID, which the stub derives from the name, so the player still matches after a
     * restart.
     */
    Home home(String player, String name) { return HomeStore.load(file("horizontp.json")).get(server.join(player).getUUID(), name); }

    @Test void startWritesDefaultConfigAndStopSavesHomes() throws Exception {
        assertTrue(config().containsAll(List.of("cooldown=15", "max-homes=2", "stand-still=5", "bossbar=true")));
        run("bob", "sethome");
        // With the file gone the home lives only in memory, so seeing it after the restart shows
        // the stopping handler saved it.
        Files.delete(file("horizontp.json"));
        ServerLifecycleEvents.SERVER_STOPPING.invoker().accept(server);
        start();
        assertEquals(1, run("bob", "homes"));
    }

    @Test void sethomeStoresDimensionPositionAndRotation() throws Exception {
        at("bob", "the_nether", 5, 90);
        run("bob", "sethome");
        assertEquals(new Home("main", "minecraft:the_nether", 5, 70, -5, 90, 45), home("bob", "main"));
    }

    @Test void homeTeleportsToTheHome() throws Exception {
        run("op", "homes config cooldown 0");
        at("op", "the_nether", 5, 90);
        run("op", "sethome");
        at("op", "the_end", 7, 40);
        run("op", "sethome home");
        at("op", "overworld", 0, 0);
        assertEquals(1, run("op", "home"));
        assertEquals("minecraft:the_nether 5.0 70.0 -5.0 90.0 45.0", place("op"));
        run("op", "home home");
        assertEquals("minecraft:the_end 7.0 70.0 -7.0 40.0 20.0", place("op"));
    }

    @Test void homesListsOwnHomes() throws Exception {
        assertEquals(0, run("bob", "homes"));
        run("bob", "sethome");
        assertEquals(1, run("bob", "homes list"));
        assertEquals("Homes von bob: main", chat("bob"));
    }

    @Test void listingAnotherPlayersHomesNeedsAnOperator() throws Exception {
        run("bob", "sethome");
        assertEquals(1, run("op", "homes list bob"));
        assertEquals("Homes von bob: main", chat("op"));
        assertThrows(CommandSyntaxException.class, () -> run("alice", "homes list bob"));
    }

    @Test void deleteRemovesTheHomeFromTheFile() throws Exception {
        run("bob", "sethome base");
        run("bob", "homes delete base");
        assertNull(home("bob", "base"));
    }

    @Test void configShowsAllValues() throws Exception {
        run("bob", "homes config cooldown");
        assertEquals("cooldown=15, max-homes=2, bossbar=true, stand-still=5", chat("bob"));
    }

    @Test void configSetIsForOperatorsAndSaved() throws Exception {
        run("op", "homes config max-homes 7");
        assertTrue(config().contains("max-homes=7"));
        assertThrows(CommandSyntaxException.class, () -> run("bob", "homes config max-homes 9"));
    }

    @Test void maxHomesStillAllowsOverwriting() throws Exception {
        run("bob", "sethome a");
        run("bob", "sethome b");
        // The default max-homes is 2, so a third name fails, but reusing a stored name replaces
        // that home and succeeds.
        assertThrows(IllegalArgumentException.class, () -> run("bob", "sethome c"));
        assertEquals(1, run("bob", "sethome a"));
    }

    @Test void cooldownBlocksThatPlayerUntilARestartButAnUnloadedDimensionDoesNotStartIt() throws Exception {
        run("op", "homes config cooldown 0");
        // A level the server never loaded: a home set here is saved but can't be reached later.
        server.join("op").teleportTo(new ServerLevel(MinecraftServer.dimension("moon")), 0, 0, 0, Set.of(), 0, 0, false);
        run("op", "sethome moon");
        at("op", "the_end", 1, 0);
        run("op", "sethome");
        run("op", "home");
        run("op", "homes config cooldown 1");
        at("op", "overworld", 1, 0);
        // The last home ran about 100 ms ago under cooldown 0, yet the new 1 s value applies to
        // it, so this one is refused and the player stays put.
        Thread.sleep(100);
        assertEquals(0, run("op", "home"));
        assertEquals("YELLOW 1s left", chat("op"));
        assertEquals("minecraft:overworld 1.0 70.0 -1.0 0.0 0.0", place("op"));
        Thread.sleep(1000);
        assertThrows(IllegalArgumentException.class, () -> run("op", "home moon"));
        // Works straight after the failed moon attempt, so a failure starts no cooldown; bob's
        // success next shows the cooldown is per player.
        assertEquals(1, run("op", "home"));
        run("bob", "sethome");
        assertEquals(1, run("bob", "home"));
        start();
        // The cooldown does not survive the restart, though the stub's game time keeps running
        // across servers.
        assertEquals(1, run("op", "home"));
    }

    @Test void namesAreCheckedAndFoldedToLowerCase() throws Exception {
        run("op", "homes config cooldown 0");
        run("op", "sethome Base");
        assertNotNull(home("op", "base"));
        assertEquals(1, run("op", "home BASE"));
        assertThrows(IllegalArgumentException.class, () -> run("op", "sethome a.b"));
        assertThrows(IllegalArgumentException.class, () -> run("op", "home nope"));
    }

    @Test void configValuesAreClampedAndChecked() throws Exception {
        // Out-of-range values are clamped rather than refused: cooldown -3 becomes 0, max-homes 0
        // becomes 1.
        run("op", "homes config cooldown -3");
        run("op", "homes config max-homes 0");
        assertTrue(config().containsAll(List.of("cooldown=0", "max-homes=1")));
        assertThrows(IllegalArgumentException.class, () -> run("op", "homes config speed 3"));
        assertThrows(IllegalArgumentException.class, () -> run("op", "homes config cooldown x"));
    }

    @Test void aBrokenHomesFileIsCopiedAndKeepsThePlayersReadBeforeTheFault() throws Exception {
        var home = new Home("a", "minecraft:overworld", 0, 0, 0, 0, 0).toJson();
        // op's entry is valid, but bob's value is a number instead of an object of homes, so
        // reading fails after op's entry.
        var text = "{\"" + server.join("op").getUUID() + "\": {\"a\": " + home + "}, \"" + server.join("bob").getUUID() + "\": 1}";
        Files.writeString(file("horizontp.json"), text);
        start();
        assertEquals(1, run("op", "homes"));
        assertEquals(text, Files.readString(file("horizontp.json.bak")));
    }
}
