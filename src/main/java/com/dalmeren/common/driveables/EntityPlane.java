/*
 * A driveable that also keeps the PlaneType it was constructed with.
 */
package com.dalmeren.common.driveables;

import net.minecraft.world.World;

public class EntityPlane extends EntityDriveable
{
	private final PlaneType type;

	public EntityPlane(World world, PlaneType type, DriveableData data)
	{
		super(world, data);
		this.type = type;
	}

	public PlaneType getPlaneType()
	{
		return type;
	}
}
