// Stand-in for Minecraft 1.12.2's InventoryPlayer (the host is not rebuilt): the main slots, null when empty.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];
}
