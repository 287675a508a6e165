// Stand-in for Minecraft 1.12.2's PlayerChunkMap (the host is not rebuilt): players watch chunks within view distance 10.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

public class PlayerChunkMap {
    private final WorldServer world;

    public PlayerChunkMap(WorldServer world) {
        this.world = world;
    }

    public boolean func_72694_a(EntityPlayerMP player, int chunkX, int chunkZ) {
        return world.field_73010_i.contains(player)
                && Math.abs(chunkX - ((int) Math.floor(player.field_70165_t) >> 4)) <= 10
                && Math.abs(chunkZ - ((int) Math.floor(player.field_70161_v) >> 4)) <= 10;
    }
}
