// Stand-in for Minecraft's Fertilizable: a plant that bone meal makes grow.
package net.minecraft;

public interface class_2256 {
    void grow(class_3218 world, class_5819 random, class_2338 pos, class_2680 state);
}
