/*
 * Makes a falling-block entity that leaves nothing behind: when it lands, it clears a matching
 * block at its position and despawns. It also despawns after 100 ticks, even if it never lands.
 */
package com.dalmeren.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityDisappearingFallingBlock extends EntityFallingBlock 
{
	private IBlockState fallingBlockState;
	public EntityDisappearingFallingBlock(World worldIn, double x, double y, double z, IBlockState fallingBlockState) 
	{
		super(worldIn, x, y, z, fallingBlockState);
		// Cleared so the parent class does not drop the block as an item.
		this.field_145813_c = false;
		this.fallingBlockState = fallingBlockState;
	}
	@Override
	public void func_70071_h_() 
	{
		super.func_70071_h_();
		if (this.field_70122_E) {
			BlockPos pos = new BlockPos(this);
			// The block is removed only if it has the same type as the falling one, so a different
			// block already there stays.
			if (this.field_70170_p.func_180495_p(pos).func_177230_c() == fallingBlockState.func_177230_c()) {
				this.field_70170_p.func_175698_g(pos);     // Usunie blok w miejscu kolizji
			}
			this.func_70106_y();                    // Usuwa encję spadającego bloku
		}
		// This age limit catches entities that never land.
		if (field_70173_aa > 100) {
			this.func_70106_y();
		}
	}
}
