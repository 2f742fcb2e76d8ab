// Stand-in for Fabric's main entry point type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
