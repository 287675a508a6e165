/*
 * Checks that loading DalmeRen on the client side, with OpenWar absent, registers its parts: the
 * durability packet updates the client store, server ticks heal, the tooltip gains a line, and the
 * client tick forgets sounds of dead entities.
 */
package com.dalmeren.common;

import static com.dalmeren.TestHost.*;
import static org.junit.Assert.*;

import com.dalmeren.TestHost;
import com.dalmeren.client.audio.ClientSoundManager;
import com.dalmeren.client.handlers.DalmeRenResourceHandler;
import com.dalmeren.common.BlockDurabilityManager.BlockDurability;
import com.dalmeren.common.BlockDurabilityManager.BlockPosKey;
import com.dalmeren.common.network.PacketSyncDurability;
import com.dalmeren.common.util.ServerUtil;

import fr.charpy.openwar.OPMAIN;
import fr.charpy.openwar.faction.Faction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.Test;

public class DalmeRenTest {
    @BeforeClass
    public static void load() throws Exception {
        TestHost.start(Side.CLIENT, DalmeRen.class);
    }

    @Test
    public void loadingOnTheClientRegistersThePacketsAndEveryHandler() {
        // False because only DalmeRen was loaded; ServerJobsTest, which loads OPMAIN too, sees it
        // true.
        assertFalse(DalmeRen.OPENWAR);

        BlockPos pos = new BlockPos(1, 64, 1);
        // Stone at 12 of 30 sent to the client must appear as an entry with the same numbers and
        // one render update at its position.
        DalmeRen.getPacketHandler().sendTo(new PacketSyncDurability(pos, 0, 12F, 30F, Blocks.field_150348_b), player);
        BlockDurability dur = BlockDurabilityManager.blockDurabilities.get(new BlockPosKey(pos, 0));
        assertEquals(12F, dur.current, 0);
        assertEquals(30F, dur.max, 0);
        assertEquals(Blocks.field_150348_b, dur.originalBlock);
        assertEquals(Collections.singletonList(pos), mc.field_71441_e.renderUpdates);

        server.func_71217_p();
        // One server tick heals 0.1, giving 12.1.
        assertEquals(12.1F, dur.current, 1e-4);

        List<String> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new ItemBlock(Blocks.field_150348_b), 1, 0), tooltip));
        assertEquals(1, tooltip.size());

        Entity car = new Entity(mc.field_71441_e);
        ClientSoundManager.startContinuousSound(car, "engine", DalmeRenResourceHandler.getSoundEvent("engine"), 1F, 1F, 16F);
        // The entity dies before the tick, so the manager must have dropped its sound by the time
        // getSound is asked.
        car.func_70106_y();
        mc.func_71407_l();
        assertNull(ClientSoundManager.getSound(car.func_145782_y(), "engine"));
    }

    @Test
    public void withoutOpenWarNoPlaceIsSpawn() {
        // The claim is stored, yet with OpenWar absent isSpawn answers the string "null" for a
        // chunk held by a faction named spawn.
        OPMAIN.factionManager.claim(new Faction("spawn"), 0, 0);
        assertEquals("null", ServerUtil.isSpawn(world, new BlockPos(1, 64, 1)));
    }
}
