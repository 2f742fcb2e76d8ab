// Stand-in for Minecraft's NbtList: tags of one type in order.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override
    public byte type() {
        return 9;
    }

    /** The type of the tags held, 0 when empty. */
    public byte elementType() {
        return items.isEmpty() ? 0 : items.get(0).type();
    }

    @Override
    public class_2520 get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!items.isEmpty() && element.type() != elementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.type() + " to list of " + elementType());
        }
        items.add(index, element);
    }

    /**
     * Replaces without checking the tag's type, unlike Minecraft, which refuses a tag of a type
     * other than the list's.
     */
    @Override
    public class_2520 set(int index, class_2520 element) {
        return items.set(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return items.remove(index);
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(items.size());
        for (class_2520 item : items) {
            item.write(out);
        }
    }

    static class_2499 read(DataInput in) throws IOException {
        class_2499 list = new class_2499();
        byte type = in.readByte();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            list.items.add((class_2520) class_2520.read(type, in));
        }
        return list;
    }
}
