// Stand-in for Minecraft's CactusBlock under its Mojang name; the cactus blocks (class_2266) are these.
package net.minecraft.world.level.block;

public interface CactusBlock {
}
