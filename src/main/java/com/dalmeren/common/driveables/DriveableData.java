/*
 * Holds a driveable's type short name and paint job id, and writes them into an NBT compound under
 * the keys Type and Paint.
 */
package com.dalmeren.common.driveables;

import net.minecraft.nbt.NBTTagCompound;

public class DriveableData
{
	/** The short name of the driveable's type */
	public String type;
	public int paintjobID;

	public DriveableData(String type, int paintjobID)
	{
		this.type = type;
		this.paintjobID = paintjobID;
	}

	public void writeToNBT(NBTTagCompound tag)
	{
		tag.func_74778_a("Type", type);
		tag.func_74768_a("Paint", paintjobID);
	}
}
