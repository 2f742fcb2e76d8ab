// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Holds an x, y, z position whose offset methods each return a new position; both sets of down and
 * up names reach the same offset, and equality compares all three coordinates.
 */
public class class_2338 implements BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int z() {
        return z;
    }

    public class_2338 offset(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** down() */
    public class_2338 method_10074() {
        return offset(0, -1, 0);
    }

    /** up() */
    public class_2338 method_10084() {
        return offset(0, 1, 0);
    }

    @Override
    public class_2338 m_7495_() {
        return method_10074();
    }

    @Override
    public class_2338 m_7494_() {
        return method_10084();
    }

    @Override
    public int m_123342_() {
        return y;
    }

    @Override
    public class_2338 m_121945_(Direction direction) {
        return offset(direction.stepX, direction.stepY, direction.stepZ);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2338 pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
