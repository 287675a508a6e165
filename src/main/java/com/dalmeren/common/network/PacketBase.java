/*
 * Contract for the mod's packets: each writes and reads its own bytes, then acts on the receiving
 * side. PacketHandler creates incoming packets through a no-argument constructor, so each
 * registered subclass needs an accessible one.
 */
package com.dalmeren.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public abstract class PacketBase {
    public abstract void encodeInto(ChannelHandlerContext ctx, ByteBuf data);

    public abstract void decodeInto(ChannelHandlerContext ctx, ByteBuf data);

    public abstract void handleServerSide(EntityPlayerMP playerEntity);

    public abstract void handleClientSide(EntityPlayer clientPlayer);
}
