// Stand-in for Minecraft 1.12.2's EntityFallingBlock (the host is not rebuilt): falls, then places its block.
package net.minecraft.entity.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity {
    public boolean field_145813_c = true;
    private final IBlockState state;

    public EntityFallingBlock(World world, double x, double y, double z, IBlockState state) {
        super(world);
        func_70107_b(x, y, z);
        this.state = state;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Unlike Minecraft, no 0.98 drag applies, and landing always places the block instead of
        // ever dropping it as an item.
        field_70181_x -= 0.04;
        double y = field_70163_u + field_70181_x;
        BlockPos below = new BlockPos(field_70165_t, y, field_70161_v);
        if (field_70170_p.func_175623_d(below)) {
            field_70163_u = y;
        } else {
            field_70163_u = below.func_177956_o() + 1;
            field_70122_E = true;
            field_70181_x = 0;
            field_70170_p.func_180501_a(new BlockPos(this), state, 3);
            func_70106_y();
        }
    }
}
