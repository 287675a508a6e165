// Stand-in for Minecraft 1.12.2's EntityPlayer (the host is not rebuilt): an inventory and the chat it received.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public final List<ITextComponent> messages = new ArrayList<>();

    public EntityPlayer(World world) {
        super(world);
    }

    @Override
    public float func_70047_e() {
        return 1.62F;
    }

    /**
     * Takes the first null slot only; Minecraft's merges into matching stacks first and marks free
     * slots with empty stacks, not null.
     */
    public boolean func_191521_c(ItemStack stack) {
        ItemStack[] slots = field_71071_by.field_70462_a;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = stack;
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        messages.add(component);
    }
}
