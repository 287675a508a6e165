// Stand-in for FML's FMLProxyPacket (the host is not rebuilt): a channel name and its payload bytes.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.network.PacketBuffer;

public class FMLProxyPacket {
    private final PacketBuffer payload;
    private final String channel;

    public FMLProxyPacket(PacketBuffer payload, String channel) {
        this.payload = payload;
        this.channel = channel;
    }

    public PacketBuffer payload() {
        return payload;
    }

    public String channel() {
        return channel;
    }
}
