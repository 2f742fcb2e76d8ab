// Stand-in for Minecraft's NbtElement: a tag of the binary NBT format.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** The tag's type id: 9 for a list, 10 for a compound. */
    byte type();

    /** Writes the tag's payload. */
    void write(DataOutput out) throws IOException;

    /** Reads a payload of the given type: a string (8), an int array (11), a list (9) or a compound (10). */
    static Object read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 8:
                return in.readUTF();
            case 11:
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return ints;
            case 9:
                return class_2499.read(in);
            case 10:
                return class_2487.read(in);
            default:
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
