/*
 * A driveable that also keeps the VehicleType given at construction, beside its DriveableData.
 */
package com.dalmeren.common.driveables;

import net.minecraft.world.World;

public class EntityVehicle extends EntityDriveable
{
	private final VehicleType type;

	public EntityVehicle(World world, VehicleType type, DriveableData data)
	{
		super(world, data);
		this.type = type;
	}

	public VehicleType getVehicleType()
	{
		return type;
	}
}
