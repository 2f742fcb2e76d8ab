// Stand-in for Minecraft's SugarCaneBlock under its Mojang name; the sugar cane blocks (class_2523) are these.
package net.minecraft.world.level.block;

public interface SugarCaneBlock {
}
