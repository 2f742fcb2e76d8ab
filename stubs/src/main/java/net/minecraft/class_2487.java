// Stand-in for Minecraft's NbtCompound: named strings, int arrays, lists and compounds.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    @Override
    public byte type() {
        return 10;
    }

    /** put(String, NbtElement) */
    public class_2520 method_10566(String key, class_2520 element) {
        Object old = entries.put(key, element);
        return old instanceof class_2520 tag ? tag : null;
    }

    /** putString(String, String) */
    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    /** getString(String): "" when absent. */
    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    /**
     * Copies only the top level, so nested lists, compounds and int arrays stay shared with the
     * source, unlike Minecraft, whose copy is deep.
     */
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public String toString() {
        return entries.toString();
    }

    /** putUuid(String, UUID): four ints. */
    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        entries.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** getUuid(String) */
    public UUID method_25926(String key) {
        if (!(entries.get(key) instanceof int[] ints) || ints.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Tag to be of type 11, but found " + entries.get(key) + ".");
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    /** getList(String, int elementType): empty when absent or holding another type. */
    public class_2499 method_10554(String key, int elementType) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == elementType)) {
            return list;
        }
        return new class_2499();
    }

    /** The compound under key, or an empty one. */
    public class_2487 compound(String key) {
        return entries.get(key) instanceof class_2487 tag ? tag : new class_2487();
    }

    static byte typeOf(Object value) {
        if (value instanceof String) {
            return 8;
        }
        return value instanceof int[] ? 11 : ((class_2520) value).type();
    }

    static void writeValue(Object value, DataOutput out) throws IOException {
        if (value instanceof String text) {
            out.writeUTF(text);
        } else if (value instanceof int[] ints) {
            out.writeInt(ints.length);
            for (int i : ints) {
                out.writeInt(i);
            }
        } else {
            ((class_2520) value).write(out);
        }
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            out.writeByte(typeOf(entry.getValue()));
            out.writeUTF(entry.getKey());
            writeValue(entry.getValue(), out);
        }
        out.writeByte(0);
    }

    /**
     * Reads with no limit on size or nesting depth, unlike Minecraft, which tracks both while
     * reading.
     */
    static class_2487 read(DataInput in) throws IOException {
        class_2487 tag = new class_2487();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.entries.put(key, class_2520.read(type, in));
        }
        return tag;
    }
}
