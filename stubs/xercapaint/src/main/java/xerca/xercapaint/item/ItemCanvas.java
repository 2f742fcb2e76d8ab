// Stand-in for Xerca paint's ItemCanvas: a painted canvas whose tooltip and easel label name its author.
package xerca.xercapaint.item;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

public class ItemCanvas extends class_1792 {
    /** The tooltip's author line, once the canvas is signed. */
    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && !nbt.method_10558("author").isEmpty()) {
            tooltip.add(class_2561.method_43470("by " + nbt.method_10558("author")));
        }
    }

    /** The name floating over an easel that holds this canvas: its title and author. */
    public static class_2561 getFullLabel(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return class_2561.method_43470(nbt.method_10558("title") + " by " + nbt.method_10558("author"));
    }
}
