// Stand-in for Fabric (no registry here serves it), written from this project's calls.
package net.fabricmc.api;

/** The class that fabric.mod.json names under entrypoints.main; the host calls onInitialize once. */
public interface ModInitializer {
    void onInitialize();
}
