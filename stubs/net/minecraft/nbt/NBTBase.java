// Stand-in for Minecraft 1.12.2's NBTBase (the host is not rebuilt): compounds and lists, in the host's binary layout.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id) {
        return id == 10 ? new NBTTagCompound() : new NBTTagList();
    }
}
