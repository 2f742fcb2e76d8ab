// Stand-in for Minecraft's ResourceManager: handed to reload listeners when the data is read again.
package net.minecraft;

public interface class_3300 {
}
