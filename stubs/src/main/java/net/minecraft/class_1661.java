// Stand-in for Minecraft's PlayerInventory: the stack in the player's main hand.
package net.minecraft;

public class class_1661 {
    private final class_1799 mainHand = class_1799.field_8037;

    /** getMainHandStack() */
    public class_1799 method_7391() {
        return mainHand;
    }
}
