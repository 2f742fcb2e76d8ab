// Stand-in for Minecraft's BambooStalkBlock under its Mojang name; the bamboo blocks (class_2211) are these.
package net.minecraft.world.level.block;

public interface BambooStalkBlock {
}
