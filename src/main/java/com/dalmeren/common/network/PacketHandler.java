/*
 * Moves the mod's packets over one Forge event-driven channel named by the mod id. Each packet is
 * sent as its class's position in the registration list, followed by its own bytes. On receipt,
 * that position selects the class, which is instantiated, decoded and then handled with either the
 * local client player or the server player whose connection sent it.
 */
package com.dalmeren.common.network;

import com.dalmeren.dalmeren.Tags;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLEventChannel;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/**
 * Carries the mod's packets over Forge's channel: a discriminator for the packet's class, then its own bytes
 */
public class PacketHandler {
    private final FMLEventChannel channel = NetworkRegistry.INSTANCE.newEventDrivenChannel(Tags.MOD_ID);
    private final List<Class<? extends PacketBase>> packets = new ArrayList<>();

    public PacketHandler() {
        // Registering on the channel is what routes its traffic to the two event methods below.
        channel.register(this);
    }

    public void registerPacket(Class<? extends PacketBase> packetClass) {
        packets.add(packetClass);
    }

    public void sendTo(PacketBase packet, EntityPlayerMP player) {
        channel.sendTo(encode(packet), player);
    }

    public void sendToServer(PacketBase packet) {
        channel.sendToServer(encode(packet));
    }

    private FMLProxyPacket encode(PacketBase packet) {
        ByteBuf data = Unpooled.buffer();
        // The index is one signed byte, read back with readByte, so only classes registered before
        // sending, at positions 0 to 127, decode correctly.
        data.writeByte(packets.indexOf(packet.getClass()));
        // No channel context is available here, so packets get null for ctx in both encode and
        // decode.
        packet.encodeInto(null, data);
        return new FMLProxyPacket(new PacketBuffer(data), Tags.MOD_ID);
    }

    private PacketBase decode(ByteBuf data) throws ReflectiveOperationException {
        PacketBase packet = packets.get(data.readByte()).newInstance();
        packet.decodeInto(null, data);
        return packet;
    }

    @SubscribeEvent
    public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws ReflectiveOperationException {
        decode(event.getPacket().payload()).handleClientSide(Minecraft.func_71410_x().field_71439_g);
    }

    @SubscribeEvent
    public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws ReflectiveOperationException {
        decode(event.getPacket().payload()).handleServerSide(event.getHandler().field_147369_b);
    }
}
