/*
 * Forge mod entry point. Pre-initialization records whether OpenWar is loaded, creates the packet
 * handler, registers its four packet classes and subscribes the durability tick and server
 * handlers on the Forge bus. On the client only, it also subscribes the block damage renderer and
 * this object, which calls ClientSoundManager.cleanup at the end of each client tick.
 */
package com.dalmeren.common;

import com.dalmeren.client.audio.ClientSoundManager;
import com.dalmeren.client.crack.BlockDamageRenderer;
import com.dalmeren.common.network.PacketHandler;
import com.dalmeren.common.network.PacketSoundClient;
import com.dalmeren.common.network.PacketSoundServer;
import com.dalmeren.common.network.PacketSyncAllDurability;
import com.dalmeren.common.network.PacketSyncDurability;
import com.dalmeren.dalmeren.Tags;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION)
public class DalmeRen
{
	/** True when OpenWar is loaded beside this mod */
	public static boolean OPENWAR;

	private static PacketHandler packetHandler;

	/**
	 * Null until preInit has run.
	 */
	public static PacketHandler getPacketHandler()
	{
		return packetHandler;
	}

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		OPENWAR = Loader.isModLoaded("openwar");

		packetHandler = new PacketHandler();
		// Registration order fixes each class's id byte in PacketHandler, so keep the same order
		// on both sides and append new packets last.
		packetHandler.registerPacket(PacketSyncDurability.class);
		packetHandler.registerPacket(PacketSyncAllDurability.class);
		packetHandler.registerPacket(PacketSoundServer.class);
		packetHandler.registerPacket(PacketSoundClient.class);

		MinecraftForge.EVENT_BUS.register(new DurabilityTickHandler());
		MinecraftForge.EVENT_BUS.register(new ServerHandler());
		if (event.getSide().isClient())
		{
			MinecraftForge.EVENT_BUS.register(new BlockDamageRenderer());
			MinecraftForge.EVENT_BUS.register(this);
		}
	}

	@SubscribeEvent
	public void onClientTick(TickEvent.ClientTickEvent event)
	{
		if (event.phase == TickEvent.Phase.END)
		{
			ClientSoundManager.cleanup();
		}
	}
}
