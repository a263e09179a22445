/*
 * Holds the mod's tunable settings with built-in defaults and keeps them in a Java properties
 * file. load reads the file the caller names and remembers that path. set changes one setting by
 * its properties key, applies lower bounds, then writes all settings back to that path.
 */
package com.zalnolor.horizontp;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

final class HomesConfig {
    int cooldown = 15;
    int maxHomes = 2;
    int standStill = 5;
    boolean bossbar = true;
    private Path file;

    static HomesConfig defaults() { return new HomesConfig(); }

    void load(Path file) {
        // The path is stored first because save does nothing while file is null, and a missing
        // file is filled with the defaults.
        this.file = file;
        try {
            if (Files.exists(file)) {
                var p = new Properties();
                try (Reader r = Files.newBufferedReader(file)) { p.load(r); }
                // Keys parse one after another, so a bad value stops loading at that key. Settings
                // read before it keep their new values, and later ones keep their previous values.
                // Values here are taken as written; only set applies lower bounds.
                cooldown = Integer.parseInt(p.getProperty("cooldown", "15"));
                maxHomes = Integer.parseInt(p.getProperty("max-homes", "2"));
                standStill = Integer.parseInt(p.getProperty("stand-still", "5"));
                bossbar = Boolean.parseBoolean(p.getProperty("bossbar", "true"));
            } else save();
        } catch (Exception e) {
            HorizonTP.LOGGER.warn("Using default config", e);
        }
    }

    void set(String name, String value) {
        try {
            switch (name) {
                // For example, a cooldown of -3 becomes 0 and a max-homes of 0 becomes 1. For
                // bossbar, any value other than true, ignoring case, gives false.
                case "cooldown" -> cooldown = Math.max(0, Integer.parseInt(value));
                case "max-homes" -> maxHomes = Math.max(1, Integer.parseInt(value));
                case "stand-still" -> standStill = Math.max(0, Integer.parseInt(value));
                case "bossbar" -> bossbar = Boolean.parseBoolean(value);
                default -> throw new IllegalArgumentException("Unbekannter Wert: " + name);
            }
            save();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Ungültiger Zahlenwert.");
        }
    }

    private void save() {
        if (file == null) return;
        try {
            Files.createDirectories(file.getParent());
            var p = new Properties();
            p.setProperty("cooldown", String.valueOf(cooldown));
            p.setProperty("bossbar", String.valueOf(bossbar));
            p.setProperty("stand-still", String.valueOf(standStill));
            p.setProperty("max-homes", String.valueOf(maxHomes));
            try (Writer w = Files.newBufferedWriter(file)) { p.store(w, "HorizonTP configuration"); }
        } catch (IOException e) {
            HorizonTP.LOGGER.error("Could not save config", e);
        }
    }
}
