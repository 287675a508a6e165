// Stand-in for Forge 1.12.2's ByteBufUtils (the host is not rebuilt): varint-prefixed UTF-8 strings and NBT compounds.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Unlike Forge, strings accept any length, and tags get a 0 or 1 marker before the NBT where Forge
 * writes plain NBT or a lone 0.
 */
public class ByteBufUtils {
    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int n = bytes.length;
        for (; (n & ~0x7F) != 0; n >>>= 7) to.writeByte(n & 0x7F | 0x80);
        to.writeByte(n);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int len = 0, shift = 0;
        byte b;
        do {
            b = from.readByte();
            len |= (b & 0x7F) << shift;
            shift += 7;
        } while (b < 0);
        byte[] bytes = new byte[len];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeTag(ByteBuf to, NBTTagCompound tag) {
        if (tag == null) {
            to.writeByte(0);
            return;
        }
        to.writeByte(1);
        try {
            CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(to));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static NBTTagCompound readTag(ByteBuf from) {
        if (from.readByte() == 0) return null;
        try {
            return CompressedStreamTools.func_74794_a(new DataInputStream(new ByteBufInputStream(from)));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
