// Stand-in for Minecraft 1.12.2's ItemStack (the host is not rebuilt): item, metadata and tag.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    private final Item item;
    private final int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.meta = meta;
    }

    public Item func_77973_b() {
        return item;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public int func_77960_j() {
        return meta;
    }
}
