// Stand-in for FML's FMLNetworkEvent (the host is not rebuilt): a custom packet arriving on the client or the server.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

/**
 * FML places both packet events under an inner CustomPacketEvent whose reply field a listener may
 * set to answer the sender; no reply exists here.
 */
public abstract class FMLNetworkEvent extends Event {
    private final FMLProxyPacket packet;

    FMLNetworkEvent(FMLProxyPacket packet) {
        this.packet = packet;
    }

    public FMLProxyPacket getPacket() {
        return packet;
    }

    public static class ClientCustomPacketEvent extends FMLNetworkEvent {
        public ClientCustomPacketEvent(FMLProxyPacket packet) {
            super(packet);
        }
    }

    public static class ServerCustomPacketEvent extends FMLNetworkEvent {
        private final NetHandlerPlayServer handler;

        public ServerCustomPacketEvent(FMLProxyPacket packet, NetHandlerPlayServer handler) {
            super(packet);
            this.handler = handler;
        }

        public NetHandlerPlayServer getHandler() {
            return handler;
        }
    }
}
