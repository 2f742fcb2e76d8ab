// Stand-in for Minecraft's Item.
package net.minecraft;

import net.minecraft.world.item.Item;

public class class_1792 implements Item, class_1935 {
    private final class_2248 block;

    public class_1792() {
        this(class_2246.AIR);
    }

    /** An item that places a block (a BlockItem). */
    public class_1792(class_2248 block) {
        this.block = block;
    }

    /** The block this item places; air for other items. */
    public class_2248 block() {
        return block;
    }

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

    /** appendTooltip(stack, world, tooltip, context): lines under the item's name; most items add none. */
    public void method_7851(class_1799 stack, class_1937 world, java.util.List<class_2561> tooltip, class_1836 context) {
    }

    /** What using this item on a block does; most items do nothing. */
    public class_1269 useOnBlock(class_1838 context) {
        return class_1269.field_5811;
    }
}
