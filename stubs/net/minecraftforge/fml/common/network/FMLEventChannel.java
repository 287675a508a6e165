// Stand-in for FML's FMLEventChannel (the host is not rebuilt): the integrated server and the one client share this JVM, so packets are posted straight to the other side's listeners.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/**
 * Posts packets at once, on the caller's thread, to this channel's own listeners; FML sends them
 * over the connection and fires events on the receiver's network thread.
 */
public class FMLEventChannel {
    private final EventBus bus = new EventBus();

    public void register(Object listener) {
        bus.register(listener);
    }

    public void sendTo(FMLProxyPacket packet, EntityPlayerMP player) {
        FMLProxyPacket sent = copy(packet);
        player.field_71135_a.sentPackets.add(sent);
        EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
        if (client != null && client.func_145782_y() == player.func_145782_y()) {
            bus.post(new FMLNetworkEvent.ClientCustomPacketEvent(sent));
        }
    }

    public void sendToServer(FMLProxyPacket packet) {
        int id = Minecraft.func_71410_x().field_71439_g.func_145782_y();
        for (EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (p.func_145782_y() == id) bus.post(new FMLNetworkEvent.ServerCustomPacketEvent(copy(packet), p.field_71135_a));
        }
    }

    private static FMLProxyPacket copy(FMLProxyPacket packet) {
        return new FMLProxyPacket(new PacketBuffer(Unpooled.copiedBuffer(packet.payload())), packet.channel());
    }
}
