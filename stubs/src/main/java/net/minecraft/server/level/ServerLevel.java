// Stand-in for Minecraft's ServerLevel under its Mojang name; the server's world (class_3218) is one.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public interface ServerLevel extends Level {
}
