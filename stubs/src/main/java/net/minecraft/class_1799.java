// Stand-in for Minecraft's ItemStack: an item and an optional NBT compound.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** getItem() */
    public class_1792 method_7909() {
        return item;
    }

    /** getNbt(): null when the stack has none. */
    public class_2487 method_7969() {
        return nbt;
    }

    /** getOrCreateNbt() */
    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }
}
