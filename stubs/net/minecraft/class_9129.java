// Stand-in for the game's RegistryByteBuf: the packet buffer, over a real Netty ByteBuf.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class class_9129 {
    private final ByteBuf buf = Unpooled.buffer();

    public void method_53002(int value) {
        buf.writeInt(value);
    }

    public void method_52964(boolean value) {
        buf.writeBoolean(value);
    }

    public void method_52941(float value) {
        buf.writeFloat(value);
    }

    /** The UTF-8 bytes' count as a VarInt, then the bytes. */
    public void method_10814(String value) {
        // Unlike the game's buffer, which throws on strings over its maximum length, this stub
        // writes strings of any length without a check.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            buf.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
    }

    public int readInt() {
        return buf.readInt();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public String method_19772() {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) break;
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
