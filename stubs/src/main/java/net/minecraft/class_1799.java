// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT compound.
package net.minecraft;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem(): air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isEmpty() */
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** isOf(item) */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** getCount() */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount(count) */
    public void method_7939(int count) {
        this.count = count;
    }

    /** increment(amount) */
    public void method_7933(int amount) {
        this.count += amount;
    }

    /** copy() */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.copy();
        return copy;
    }

    /** getName(): the item's name, made from its id (oak_planks reads Oak Planks). */
    public class_2561 method_7964() {
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41178.method_10221(method_7909()).method_12832().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.toString());
    }

    /** areEqual(left, right): the same item, count and NBT (compared as text). */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        return left.method_7909() == right.method_7909() && left.method_7947() == right.method_7947()
                && String.valueOf(left.nbt).equals(String.valueOf(right.nbt));
    }

    /** hasNbt() */
    public boolean method_7985() {
        return nbt != null;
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

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()) + (nbt == null ? "" : nbt.toString());
    }
}
