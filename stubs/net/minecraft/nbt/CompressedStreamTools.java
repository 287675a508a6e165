// Stand-in for Minecraft 1.12.2's CompressedStreamTools (the host is not rebuilt): uncompressed NBT files and streams.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressedStreamTools {
    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            return func_74794_a(in);
        }
    }

    public static void func_74795_b(NBTTagCompound tag, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
            func_74800_a(tag, out);
        }
    }

    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }

    public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
        // The root tag id and name are skipped unchecked here; Minecraft throws an IOException
        // when the root is not a compound.
        in.readByte();
        in.readUTF();
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }
}
