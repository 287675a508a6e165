/*
 * Exercises the mod's sound path: sound packets from server to client, the relay of a client's
 * sound to other players, delay by distance, the range cut-off, muffling by a wall, and the
 * continuous entity sounds kept by ClientSoundManager. Tests drive the client with mc.func_71407_l
 * and read the list of playing sounds.
 */
package com.dalmeren.client;

import static com.dalmeren.TestHost.*;
import static org.junit.Assert.*;

import com.dalmeren.TestHost;
import com.dalmeren.client.audio.ClientSoundManager;
import com.dalmeren.client.audio.ContinuousEntitySound;
import com.dalmeren.client.handlers.DalmeRenResourceHandler;
import com.dalmeren.common.DalmeRen;
import com.dalmeren.common.network.PacketSoundClient;
import com.dalmeren.common.network.PacketSoundServer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.audio.ISound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {
    private static final SoundEvent ENGINE = DalmeRenResourceHandler.getSoundEvent("engine");
    /**
     * Logged in once at x 10; its packet count shows whether a relayed sound reached it.
     */
    private static EntityPlayerMP other;

    @BeforeClass
    public static void load() throws Exception {
        TestHost.start(Side.CLIENT, DalmeRen.class);
        other = logIn(10, 0);
    }

    @Before
    public void clear() {
        mc.func_147118_V().playing.clear();
        mc.field_71439_g.messages.clear();
    }

    /** The server sends a sound to the client; what plays once it has had time to travel */
    private static List<ISound> hear(double x, boolean local) throws InterruptedException {
        mc.func_147118_V().playing.clear();
        DalmeRen.getPacketHandler().sendTo(new PacketSoundClient(x, 64, 0, 300, 0, "shot", local), player);
        // Waits the travel time at 343 blocks a second plus 150 ms slack, cut to whole
        // milliseconds: x 30 gives 87 + 150 = 237 ms, x 210 gives 612 + 150 = 762 ms.
        Thread.sleep((long) (Math.abs(x) / 343 * 1000) + 150);
        mc.func_71407_l();
        return new ArrayList<>(mc.func_147118_V().playing);
    }

    @Test
    public void aClientsSoundReachesEveryOtherPlayer() {
        int mine = player.field_71135_a.sentPackets.size();
        int theirs = other.field_71135_a.sentPackets.size();
        DalmeRen.getPacketHandler().sendToServer(new PacketSoundServer(1, 64, 1, 0, 100, "shot"));
        List<FMLProxyPacket> received = other.field_71135_a.sentPackets;
        // Exactly one packet reaches the other player and its first payload byte must be 3; the
        // sender's own count stays the same, so the relay skips whoever sent the sound.
        assertEquals(theirs + 1, received.size());
        assertEquals(3, received.get(theirs).payload().getByte(0));
        assertEquals(mine, player.field_71135_a.sentPackets.size());
    }

    @Test
    public void aSoundPlaysAtItsSourceAndIsQuieterBehindAWall() throws Exception {
        ISound open = hear(30, false).get(0);
        assertEquals(new ResourceLocation("dalmeren", "shot"), open.func_147650_b());
        assertEquals(30F, open.func_147649_g(), 0);
        assertTrue(mc.field_71439_g.messages.isEmpty());

        // Builds a wall five blocks thick (x -14 to -10) and two high (y 64 and 65) on the line
        // towards the source at x -30.
        for (int x = -14; x <= -10; x++) {
            for (int y = 64; y <= 65; y++) {
                world.func_180501_a(new BlockPos(x, y, 0), Blocks.field_150325_L.func_176223_P(), 3);
            }
        }
        ISound walled = hear(-30, false).get(0);
        // Behind the wall the volume must fall below 70% of the open volume, and the pitch must
        // drop too.
        assertTrue(walled.func_147653_e() < open.func_147653_e() * 0.7F);
        assertTrue(walled.func_147655_f() < open.func_147655_f());
    }

    @Test
    public void aSoundIsDelayedByItsDistanceAndCutOffBeyondItsRange() throws Exception {
        // A source 210 blocks away needs about 612 ms to arrive, so the tick straight after the
        // send plays nothing and a tick after 800 ms plays it.
        DalmeRen.getPacketHandler().sendTo(new PacketSoundClient(0, 64, 210, 300, 0, "shot", false), player);
        mc.func_71407_l();
        assertTrue(mc.func_147118_V().playing.isEmpty());
        Thread.sleep(800);
        mc.func_71407_l();
        assertEquals(1, mc.func_147118_V().playing.size());

        // At the same 210 blocks a sound with the local flag set is already out of reach, and
        // without the flag 250 blocks is out of reach.
        assertTrue(hear(210, true).isEmpty());
        assertTrue(hear(250, false).isEmpty());
    }

    @Test
    public void aContinuousSoundFollowsItsEntityAndFadesWithDistance() {
        Entity car = new Entity(mc.field_71441_e);
        car.func_70107_b(0, 64, 0);
        ContinuousEntitySound sound = ClientSoundManager.startContinuousSound(car, "engine", ENGINE, 1F, 1F, 100F);
        // Starting the same name on the same entity again gives back the running sound instead of
        // a second one.
        assertSame(sound, ClientSoundManager.startContinuousSound(car, "engine", ENGINE, 1F, 1F, 100F));
        mc.func_71407_l();
        // At x 0 the volume is 0.5; moved to x 50, half the range of 100, it must be 0.25, and
        // after one tick the sound's position follows the entity.
        assertEquals(0.5F, sound.func_147653_e(), 1e-6);
        car.func_70107_b(50, 64, 0);
        mc.func_71407_l();
        assertEquals(50F, sound.func_147649_g(), 0);
        assertEquals(0.25F, sound.func_147653_e(), 1e-6);

        assertTrue(ClientSoundManager.isSoundPlaying(car.func_145782_y(), "engine"));
        ClientSoundManager.stopSound(car.func_145782_y(), "engine");
        assertFalse(ClientSoundManager.isSoundPlaying(car.func_145782_y(), "engine"));
        assertFalse(mc.func_147118_V().func_147692_c(sound));
    }

    @Test
    public void stopAllEndsEveryKindAndAFinishedSoundIsForgottenOnTheClientTick() {
        Entity tank = new Entity(mc.field_71441_e);
        ContinuousEntitySound engine = ClientSoundManager.startContinuousSound(tank, "engine", ENGINE, 1F, 1F, 100F);
        ContinuousEntitySound tracks = ClientSoundManager.startContinuousSound(tank, "tracks", ENGINE, 1F, 1F, 100F);
        // stopAllSounds ends every sound of the entity whatever its name, here engine and tracks.
        ClientSoundManager.stopAllSounds(tank.func_145782_y());
        assertTrue(engine.func_147667_k() && tracks.func_147667_k());
        assertTrue(mc.func_147118_V().playing.isEmpty());

        Entity plane = new Entity(mc.field_71441_e);
        ContinuousEntitySound sound = ClientSoundManager.startContinuousSound(plane, "engine", ENGINE, 1F, 1F, 100F);
        // Once the entity is dead, the next client tick ends its sound and drops it from the
        // manager.
        plane.func_70106_y();
        mc.func_71407_l();
        assertFalse(mc.func_147118_V().func_147692_c(sound));
        assertNull(ClientSoundManager.getSound(plane.func_145782_y(), "engine"));
    }

    @Test
    public void pitchBendsWithSpeedAndWithTheDopplerEffect() {
        Entity jeep = new Entity(mc.field_71441_e);
        jeep.field_70159_w = 2;
        // Speed 2 with modulation between 0.8 and 1.5 must give the top pitch, 1.5.
        ClientSoundManager.startContinuousSound(jeep, "engine", ENGINE, 1F, 1F, 100F).enableSpeedModulation(0.8F, 1.5F);
        Entity jet = new Entity(mc.field_71441_e);
        jet.func_70107_b(20, 64, 0);
        ContinuousEntitySound flyby = ClientSoundManager.startContinuousSound(jet, "engine", ENGINE, 1F, 1F, 100F);
        // Standing at x 20 the pitch is 1; one block closer by the next tick it must be 1.05.
        flyby.enableDopplerEffect(1F);
        mc.func_71407_l();
        assertEquals(1.5F, ClientSoundManager.getSound(jeep.func_145782_y(), "engine").func_147655_f(), 1e-6);
        assertEquals(1F, flyby.func_147655_f(), 1e-6);
        jet.func_70107_b(19, 64, 0);
        mc.func_71407_l();
        assertEquals(1.05F, flyby.func_147655_f(), 1e-6);
    }
}
