// Stand-in for Minecraft's SoundEvents: the sounds the game and the mods play.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 UI_BUTTON_CLICK = new class_3414(new class_2960("ui.button.click"));
    /** ENTITY_PLAYER_LEVELUP */
    public static final class_3414 field_14627 = new class_3414(new class_2960("entity.player.levelup"));
    /** ENTITY_VILLAGER_NO */
    public static final class_3414 field_15008 = new class_3414(new class_2960("entity.villager.no"));

    private class_3417() {
    }
}
