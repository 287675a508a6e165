package com.dalmeren.common;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Event handler for durability system
 */
public class DurabilityTickHandler 
{
	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) 
	{
		BlockPos pos = event.getPos();
		BlockDurabilityManager.onBlockChanged(event.getWorld(), pos);
	}
	
	@SubscribeEvent
	public void onBlockPlace(BlockEvent.PlaceEvent event) 
	{
		BlockPos pos = event.getPos();
		BlockDurabilityManager.onBlockChanged(event.getWorld(), pos);
	}
}
