// Stand-in for Minecraft's DynamicRegistryManager: handed to recipes when they give their result.
package net.minecraft;

public interface class_5455 {
}
