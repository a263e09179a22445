// Stand-in for Fabric, which no registry here serves.
package net.fabricmc.api;

/** The class that fabric.mod.json names under entrypoints.main; the host calls onInitialize once. */
public interface ModInitializer {
    void onInitialize();
}
