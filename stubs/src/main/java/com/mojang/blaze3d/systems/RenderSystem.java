// Stand-in for the game's render state: nothing is drawn to pixels, so texture, blend and colour settings change nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void setShaderTexture(int slot, class_2960 texture) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
