// Stand-in for Minecraft's IntegerProperty under its Mojang name; the world's integer properties (class_2758) are these.
package net.minecraft.world.level.block.state.properties;

public interface IntegerProperty {
}
