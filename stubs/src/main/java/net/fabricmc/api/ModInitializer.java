// Stand-in for Fabric.
package net.fabricmc.api;

/** The class that fabric.mod.json names under entrypoints.main; the host calls onInitialize once. */
public interface ModInitializer {
    void onInitialize();
}
