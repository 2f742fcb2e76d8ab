// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
    /** What using this item on a block does; most items do nothing. */
    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }
}
