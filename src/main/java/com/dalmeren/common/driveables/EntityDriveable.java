/*
 * Base entity for driveables, holding the DriveableData passed at construction for the entity's
 * whole life.
 */
package com.dalmeren.common.driveables;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityDriveable extends Entity
{
	private final DriveableData driveableData;

	public EntityDriveable(World world, DriveableData data)
	{
		super(world);
		driveableData = data;
	}

	public DriveableData getDriveableData()
	{
		return driveableData;
	}
}
