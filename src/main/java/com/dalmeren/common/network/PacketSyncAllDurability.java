/*
 * Carries one NBT compound from the server to a client, where it is passed to
 * BlockDurabilityManager.loadFromNBT. The tag written by encodeInto is read back into the same
 * field by decodeInto, and the client handler then uses it.
 */
package com.dalmeren.common.network;

import com.dalmeren.common.BlockDurabilityManager;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketSyncAllDurability extends PacketBase {

    private NBTTagCompound nbt;

    /**
     * The nbt field stays null after this constructor until decodeInto assigns it.
     */
    public PacketSyncAllDurability() {}

    public PacketSyncAllDurability(NBTTagCompound nbt) {
        this.nbt = nbt;
    }

    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        ByteBufUtils.writeTag(data, nbt);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        nbt = ByteBufUtils.readTag(data);
    }

    /**
     * Left empty, so receiving this packet on the server has no effect.
     */
    @Override
    public void handleServerSide(EntityPlayerMP player) {}

    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(EntityPlayer player) {
        // Uses the tag that decodeInto assigned.
        BlockDurabilityManager.loadFromNBT(nbt);
    }
}
