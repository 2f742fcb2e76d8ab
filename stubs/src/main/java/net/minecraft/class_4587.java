// Stand-in for Minecraft's MatrixStack: a stack of 2D translations and scales applied to recorded draws.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] top = {0, 0, 1, 1};

    /** push() */
    public void method_22903() {
        stack.push(top.clone());
    }

    /** pop() */
    public void method_22909() {
        top = stack.pop();
    }

    /** translate(x, y, z) */
    public void method_46416(float x, float y, float z) {
        top[0] += x * top[2];
        top[1] += y * top[3];
    }

    /** scale(x, y, z) */
    public void method_22905(float x, float y, float z) {
        top[2] *= x;
        top[3] *= y;
    }

    public int x(double x) {
        return Math.round(top[0] + (float) x * top[2]);
    }

    public int y(double y) {
        return Math.round(top[1] + (float) y * top[3]);
    }
}
