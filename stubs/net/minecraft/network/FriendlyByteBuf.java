// Stand-in for Minecraft: the calls the mod makes, on a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;

public final class FriendlyByteBuf {
    private final ByteBuf source = Unpooled.buffer();

    public void writeByte(final int value) { source.writeByte(value); }
    public byte readByte() { return source.readByte(); }
    public void writeBoolean(final boolean value) { source.writeBoolean(value); }
    public boolean readBoolean() { return source.readBoolean(); }

    public void writeUtf(final String value, final int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (" + value.length() + " > " + maxLength + ")");
        }
        final byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    /**
     * maxLength is ignored and the length is a plain int, unlike Minecraft, which reads a VarInt
     * and rejects long strings.
     */
    public String readUtf(final int maxLength) {
        return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
    }
}
