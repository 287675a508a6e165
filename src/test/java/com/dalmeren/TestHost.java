/*
 * Shared static fixture that tests import statically, so start must run, in a @BeforeClass, before
 * any test or logIn reads server, world or player. The first world and the first player on the
 * server become the defaults; logIn places each further player at height 64, where the tests
 * build, and adds it to that same server.
 */
package com.dalmeren;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/** Plays Forge for a test class: loads the mods, then starts the integrated server with one player and the client */
public class TestHost {
    public static Minecraft mc;
    public static MinecraftServer server;
    public static WorldServer world;
    public static EntityPlayerMP player;

    public static void start(Side side, Class<?>... mods) throws IOException {
        Loader.loadMods(side, mods);
        mc = Minecraft.func_71410_x();
        // A new temporary folder on each start, so a save left by an earlier test class is not
        // loaded.
        server = mc.launchIntegratedServer(Files.createTempDirectory("world").toFile());
        world = server.worlds.get(0);
        player = server.func_184103_al().func_181057_v().get(0);
    }

    public static EntityPlayerMP logIn(double x, double z) {
        EntityPlayerMP other = new EntityPlayerMP(world);
        other.func_70107_b(x, 64, z);
        server.func_184103_al().func_72377_c(other);
        return other;
    }
}
