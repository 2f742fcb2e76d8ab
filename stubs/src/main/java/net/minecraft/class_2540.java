// Stand-in for Minecraft's PacketByteBuf: a packet's payload on a netty ByteBuf, with var-ints, strings and UUIDs.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** A buffer to read the given bytes from. */
    public static class_2540 of(byte[] bytes) {
        return new class_2540(Unpooled.wrappedBuffer(bytes));
    }

    /** The bytes not read yet. */
    public byte[] bytes() {
        return ByteBufUtil.getBytes(buf);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    /** readVarInt() */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too big");
            }
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    /** writeVarInt(int) */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    /** readString() */
    public String method_19772() {
        int length = method_10816();
        if (length > 32767 * 3 || length < 0) {
            throw new IllegalStateException("String too long: " + length + " bytes");
        }
        // Checks only the byte length; Minecraft also rejects a decoded string longer than 32767
        // characters.
        String value = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return value;
    }

    /** writeString(String) */
    public class_2540 method_10814(String value) {
        // Writes a string of any length, unlike Minecraft, which refuses one over 32767
        // characters.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    /** readUuid() */
    public UUID method_10790() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    /** writeUuid(UUID) */
    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }
}
