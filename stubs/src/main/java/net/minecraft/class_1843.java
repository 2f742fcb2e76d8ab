// Stand-in for Minecraft's WrittenBookItem: a signed book, whose tooltip names its author.
package net.minecraft;

import java.util.List;

public class class_1843 extends class_1792 {
    /** appendTooltip(stack, world, tooltip, context) */
    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && !nbt.method_10558("author").isEmpty()) {
            tooltip.add(class_2561.method_43470("by " + nbt.method_10558("author")));
        }
    }
}
