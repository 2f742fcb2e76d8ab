// Stand-in for Minecraft's Item under its Mojang name; the game's items (class_1792) are these.
package net.minecraft.world.item;

public interface Item {
}
