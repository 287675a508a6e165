// Stand-in for Minecraft 1.12.2's NBTTagList (the host is not rebuilt): a list of compounds or lists.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    public byte func_74732_a() {
        return 9;
    }

    /**
     * Accepts any tag; Minecraft's list skips, with a warning, a tag whose type differs from the
     * list's.
     */
    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tags.get(0).func_74732_a());
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(out);
    }

    void read(DataInput in) throws IOException {
        byte id = in.readByte();
        for (int n = in.readInt(); n > 0; n--) {
            NBTBase tag = create(id);
            tag.read(in);
            tags.add(tag);
        }
    }
}
