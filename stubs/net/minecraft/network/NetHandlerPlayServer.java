// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer (the host is not rebuilt): records the packets sent to its player.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;
    public final List<FMLProxyPacket> sentPackets = new ArrayList<>();

    public NetHandlerPlayServer(EntityPlayerMP player) {
        field_147369_b = player;
    }
}
