/*
 * Relays a sound event from the sending client to all other connected players. The packet carries
 * a position, dimension, range and sound name. On the server, handleServerSide rebuilds these as a
 * PacketSoundClient with isLocal set to false and sends one copy to each other player.
 */
package com.dalmeren.common.network;

import com.dalmeren.common.DalmeRen;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;

public class PacketSoundServer extends PacketBase
{
    private double x, y, z;
    private String sound;
    private int range;
    private int dimension;

    public PacketSoundServer()
    {

    }

    /**
     * Takes dimension before range, while PacketSoundClient's constructor takes range before
     * dimension; handleServerSide passes them in the client's order.
     */
    public PacketSoundServer(double x, double y, double z, int dimension, int range, String sound)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
        this.range = range;
        this.sound = sound;
    }

    /**
     * Writes x, y, z, dimension, range, then the sound name; decodeInto must read the same fields
     * in the same order, or every later field is misread.
     */
    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data)
    {
        data.writeDouble(x);
        data.writeDouble(y);
        data.writeDouble(z);
        data.writeInt(dimension);
        data.writeInt(range);
        ByteBufUtils.writeUTF8String(data, sound);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data)
    {
        x = data.readDouble();
        y = data.readDouble();
        z = data.readDouble();
        dimension = data.readInt();
        range = data.readInt();
        sound = ByteBufUtils.readUTF8String(data);
    }

    @Override
    public void handleServerSide(EntityPlayerMP playerEntity)
    {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // The sender is skipped by reference comparison; dimension and range are forwarded but not
        // checked in this loop.
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v())
        {
            if (player != playerEntity)
            {
                // isLocal false makes the receiving client take its distant-sound path.
                PacketSoundClient packet = new PacketSoundClient(x, y, z, range, dimension, sound, false);
                DalmeRen.getPacketHandler().sendTo(packet, player);
            }
        }
    }

    @Override
    public void handleClientSide(EntityPlayer clientPlayer) {}
}
