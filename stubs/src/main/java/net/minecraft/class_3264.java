// Stand-in for Minecraft's ResourceType: which resources a reload listener follows.
package net.minecraft;

public enum class_3264 {
    /** SERVER_DATA: the datapacks. */
    field_14190
}
