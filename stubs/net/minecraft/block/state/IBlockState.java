// Stand-in for Minecraft 1.12.2's IBlockState (the host is not rebuilt).
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState {
    Block func_177230_c();

    Material func_185904_a();

    boolean func_185914_p();

    AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos);
}
