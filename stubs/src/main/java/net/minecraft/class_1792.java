// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getDefaultStack() */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** getRegistryEntry(): this item's entry in the item registry, with its tags. */
    public class_6880<class_1792> method_40131() {
        return new class_6880<>(this, class_7923.field_41178);
    }

    /** What using this item on a block does; most items do nothing. */
    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }
}
