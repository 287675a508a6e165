// Stand-in for Minecraft 1.12.2's client (the host is not rebuilt): one world and one player, no window; runs an integrated server in the same JVM.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();
    private final Thread clientThread = Thread.currentThread();
    private final Queue<Runnable> scheduledTasks = new ConcurrentLinkedQueue<>();
    public World field_71441_e;
    public EntityPlayer field_71439_g;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public Entity func_175606_aa() {
        return field_71439_g;
    }

    // Runs the task now on the client thread; from any other thread it waits for the next tick
    public void func_152344_a(Runnable task) {
        // Nothing is returned here, where Minecraft gives back a future for the task.
        if (Thread.currentThread() == clientThread) task.run();
        else scheduledTasks.add(task);
    }

    /**
     * A client tick here only runs queued tasks, posts the tick events and updates sound;
     * Minecraft's also updates the world, entities and screens.
     */
    public void func_71407_l() {
        for (Runnable task; (task = scheduledTasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        soundHandler.func_73660_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public MinecraftServer launchIntegratedServer(File worldDirectory) {
        MinecraftServer server = new MinecraftServer(worldDirectory);
        FMLCommonHandler.instance().handleServerAboutToStart(server);
        WorldServer overworld = server.loadWorld(0);
        field_71441_e = new World(overworld);
        EntityPlayerMP playerMP = new EntityPlayerMP(overworld);
        field_71439_g = new EntityPlayer(field_71441_e);
        field_71439_g.func_145769_d(playerMP.func_145782_y());
        playerMP.func_70107_b(0, 64, 0);
        field_71439_g.func_70107_b(0, 64, 0);
        server.func_184103_al().func_72377_c(playerMP);
        return server;
    }
}
