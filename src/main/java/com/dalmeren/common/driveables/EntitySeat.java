package com.dalmeren.common.driveables;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/**
 * A seat of a driveable: it rides the driveable, and the player in it rides the seat
 */
public class EntitySeat extends Entity
{
	public EntitySeat(World world)
	{
		super(world);
	}

	public Entity getControllingEntity()
	{
		return func_184188_bt().isEmpty() ? null : func_184188_bt().get(0);
	}
}
