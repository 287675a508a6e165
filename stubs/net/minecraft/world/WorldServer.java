// Stand-in for Minecraft 1.12.2's WorldServer (the host is not rebuilt): a server World saved in the server's directory.
package net.minecraft.world;

import java.io.File;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerChunkMap;

public class WorldServer extends World {
    private final PlayerChunkMap playerChunkMap = new PlayerChunkMap(this);

    public WorldServer(MinecraftServer server, int dimension) {
        super(dimension, false, () -> dimension == 0 ? server.worldDirectory : new File(server.worldDirectory, "DIM" + dimension));
    }

    public PlayerChunkMap func_184164_w() {
        return playerChunkMap;
    }
}
