// Stand-in for Minecraft's Window: a fixed scaled size and a handle for keyboard queries.
package net.minecraft;

public class class_1041 {
    public static final long HANDLE = 1L;

    /** getHandle() */
    public long method_4490() {
        return HANDLE;
    }

    /** getScaledWidth() */
    public int method_4486() {
        return 640;
    }

    /** getScaledHeight() */
    public int method_4502() {
        return 360;
    }
}
