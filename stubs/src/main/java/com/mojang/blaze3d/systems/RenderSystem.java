// Stand-in for the game's render state: nothing is drawn to pixels, so only the blend flag and the shader colour are kept.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public final class RenderSystem {
    private static boolean blend;
    private static float[] shaderColor = {1, 1, 1, 1};

    private RenderSystem() {
    }

    public static void setShaderTexture(int slot, class_2960 texture) {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor = new float[] {red, green, blue, alpha};
    }

    public static boolean blend() {
        return blend;
    }

    public static float[] shaderColor() {
        return shaderColor.clone();
    }
}
