// Stand-in for Minecraft's ClientWorld: the client's side of the world, whose recipes are the server's.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
    private final MinecraftServer server;

    public class_638(MinecraftServer server) {
        super(true);
        this.server = server;
    }

    /** getRecipeManager() */
    public class_1863 method_8433() {
        return server.recipeManager();
    }

    /** getRegistryManager() */
    public class_5455 method_30349() {
        return new class_5455() {
        };
    }
}
