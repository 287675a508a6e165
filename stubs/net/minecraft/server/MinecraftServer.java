// Stand-in for Minecraft 1.12.2's MinecraftServer (the host is not rebuilt): its worlds, players and tick.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
    public final File worldDirectory;
    public final List<WorldServer> worlds = new ArrayList<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCounter;

    public MinecraftServer(File worldDirectory) {
        this.worldDirectory = worldDirectory;
    }

    public WorldServer loadWorld(int dimension) {
        WorldServer world = new WorldServer(this, dimension);
        worlds.add(world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public int func_71259_af() {
        return tickCounter;
    }

    /**
     * Updating entities is all this tick does to the worlds; Minecraft's also advances time and
     * weather and autosaves every 900 ticks.
     */
    public void func_71217_p() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        tickCounter++;
        for (WorldServer world : worlds) {
            world.updateEntities();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /**
     * Only the save event is posted; no chunks are written.
     */
    public void func_71267_a(boolean isSilent) {
        for (WorldServer world : worlds) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        }
    }
}
