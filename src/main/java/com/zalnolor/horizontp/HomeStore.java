/*
 * Keeps every player's homes in memory, keyed by player UUID and then by home name, and mirrors
 * them to one JSON file. In that file the top-level keys are UUID strings, and each value maps
 * home names to the JSON form of each Home. load builds a store from the file, the accessors read
 * and change only the in-memory maps, and save rewrites the whole file from them. Nothing is
 * written until save is called, so the command code saves after each put or remove.
 */
package com.zalnolor.horizontp;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class HomeStore {
    private final Path file;
    private final Map<UUID, Map<String, Home>> homes = new HashMap<>();

    private HomeStore(Path file) { this.file = file; }

    /**
     * A missing file yields an empty store. Any parse failure is logged and loading stops, but
     * players read before it stay loaded, and the file is copied to <file>.bak, as save rewrites it.
     */
    static HomeStore load(Path file) {
        HomeStore s = new HomeStore(file);
        try {
            if (Files.exists(file)) {
                JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> player : root.entrySet()) {
                    Map<String, Home> map = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : player.getValue().getAsJsonObject().entrySet()) {
                        map.put(e.getKey(), Home.from(e.getKey(), e.getValue().getAsJsonObject()));
                    }
                    // The player's map is added only after all of its homes parse and its key
                    // parses as a UUID. A failure inside one player therefore drops that player's
                    // partly read homes as well as every player after them.
                    s.homes.put(UUID.fromString(player.getKey()), map);
                }
            }
        } catch (Exception e) {
            HorizonTP.LOGGER.error("Could not load homes", e);
            try { Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING); }
            catch (IOException copy) { HorizonTP.LOGGER.error("Could not copy the homes file", copy); }
        }
        return s;
    }

    int size() { return homes.values().stream().mapToInt(Map::size).sum(); }
    /**
     * Returns a read-only view of the live map, or an empty map for a player with no entry.
     */
    Map<String, Home> forPlayer(UUID id) { return Collections.unmodifiableMap(homes.getOrDefault(id, Map.of())); }
    int count(UUID id) { return homes.getOrDefault(id, Map.of()).size(); }
    boolean has(UUID id, String name) { return homes.containsKey(id) && homes.get(id).containsKey(name); }
    Home get(UUID id, String name) { return homes.getOrDefault(id, Map.of()).get(name); }
    void put(UUID id, String name, Home home) { homes.computeIfAbsent(id, k -> new HashMap<>()).put(name, home); }
    /**
     * Removing a player's last home leaves an empty inner map behind, which save writes as an
     * empty object.
     */
    boolean remove(UUID id, String name) { return homes.containsKey(id) && homes.get(id).remove(name) != null; }

    /**
     * Each call serializes the complete store and truncates the file before writing. An
     * IOException is only logged, so callers get no sign that the write failed.
     */
    synchronized void save() {
        try {
            Files.createDirectories(file.getParent());
            var root = new JsonObject();
            for (var p : homes.entrySet()) {
                var m = new JsonObject();
                for (var h : p.getValue().entrySet()) m.add(h.getKey(), h.getValue().toJson());
                root.add(p.getKey().toString(), m);
            }
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(root),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            HorizonTP.LOGGER.error("Could not save homes", e);
        }
    }
}
