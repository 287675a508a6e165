/*
 * Connects the durability manager to Forge events: breaking or placing a block drops its entry,
 * the end of each server tick heals all entries, and a player logging in receives the whole table.
 * Loading or saving the overworld reads or writes the table in one file in the save directory.
 */
package com.dalmeren.common;

import com.dalmeren.common.network.PacketSyncAllDurability;

import java.io.File;
import java.io.IOException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Event handler for durability system
 */
public class DurabilityTickHandler 
{
	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) 
	{
		BlockDurabilityManager.onBlockChanged(event.getWorld(), event.getPos());
	}
	
	@SubscribeEvent
	public void onBlockPlace(BlockEvent.PlaceEvent event) 
	{
		BlockDurabilityManager.onBlockChanged(event.getWorld(), event.getPos());
	}

	@SubscribeEvent
	public void onServerTick(TickEvent.ServerTickEvent event)
	{
		// Server tick events fire in a start and an end phase; checking for END makes cleanup run
		// once per tick.
		if (event.phase == TickEvent.Phase.END)
		{
			BlockDurabilityManager.cleanup();
		}
	}
	
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		// Sends the same NBT form written to disk, so the client gets the entries of every
		// dimension at once.
		DalmeRen.getPacketHandler().sendTo(new PacketSyncAllDurability(BlockDurabilityManager.saveToNBT()), (EntityPlayerMP) event.player);
	}
	
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) throws IOException
	{
		File file = getDurabilityFile(event.getWorld());
		if (file != null)
		{
			// A missing file loads as an empty compound, which clears the table; the file holds
			// every dimension because saveToNBT writes the whole map.
			BlockDurabilityManager.loadFromNBT(file.exists() ? CompressedStreamTools.func_74797_a(file) : new NBTTagCompound());
		}
	}
	
	@SubscribeEvent
	public void onWorldSave(WorldEvent.Save event) throws IOException
	{
		File file = getDurabilityFile(event.getWorld());
		if (file != null)
		{
			CompressedStreamTools.func_74795_b(BlockDurabilityManager.saveToNBT(), file);
		}
	}
	
	/** The durability file of the server's overworld, null for any other world */
	private static File getDurabilityFile(World world)
	{
		if (world.field_72995_K || world.field_73011_w.getDimension() != 0) return null;
		return new File(world.func_72860_G().func_75765_b(), "dalmeren_durability.dat");
	}
}
