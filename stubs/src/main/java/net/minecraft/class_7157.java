// Stand-in for Minecraft's CommandRegistryAccess: handed to command registration; the mods' commands read no registry.
package net.minecraft;

public class class_7157 {
}
