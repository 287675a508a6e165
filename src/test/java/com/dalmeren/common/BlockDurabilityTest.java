/*
 * Follows block durability from server to client: damageBlock and repairBlock change a block's
 * durability on the server, each change goes as a packet to players watching it, and the tests
 * read the resulting entries in blockDurabilities, keyed by position and dimension, and the client
 * world's render updates. Further tests cover healing over server ticks, saving and the full sync
 * on login, crack drawing, the tooltip, and the explosion profile chosen from an ammo name.
 */
package com.dalmeren.common;

import static com.dalmeren.TestHost.*;
import static org.junit.Assert.*;

import com.dalmeren.TestHost;
import com.dalmeren.common.BlockDurabilityManager.BlockDurability;
import com.dalmeren.common.BlockDurabilityManager.BlockPosKey;
import com.dalmeren.common.BlockDurabilityManager.ExplosionProfile;
import com.dalmeren.common.network.PacketSyncAllDurability;
import com.dalmeren.common.types.InfoType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class BlockDurabilityTest {
    private static final Block STONE = Blocks.field_150348_b;

    @BeforeClass
    public static void load() throws Exception {
        TestHost.start(Side.CLIENT, DalmeRen.class);
    }

    /**
     * Runs before each test so the entries and render updates hold only that test's changes.
     */
    @Before
    public void clear() {
        BlockDurabilityManager.blockDurabilities.clear();
        mc.field_71441_e.renderUpdates.clear();
    }

    private static BlockPos stone(World w, int x, int z) {
        BlockPos pos = new BlockPos(x, 64, z);
        w.func_180501_a(pos, STONE.func_176223_P(), 3);
        return pos;
    }

    /**
     * The key includes the dimension, so the same coordinates in the nether make a separate entry.
     */
    private static BlockDurability clientDurability(BlockPos pos, int dimension) {
        return BlockDurabilityManager.blockDurabilities.get(new BlockPosKey(pos, dimension));
    }

    private static int sent(EntityPlayerMP p) {
        return p.field_71135_a.sentPackets.size();
    }

    @Test
    public void aResistantBlockBreaksUnderHitsAndTheClientFollows() {
        BlockPos pos = stone(world, 2, 0);
        int before = sent(player);
        // Stone's durability is 30 here, so 20 points leave 10 and return false; the second hit
        // breaks the block, removes its entry and empties the position.
        assertFalse(BlockDurabilityManager.damageBlock(world, pos, STONE, 20F, 0F));
        assertEquals(10F, clientDurability(pos, 0).current, 1e-4);
        assertTrue(BlockDurabilityManager.damageBlock(world, pos, STONE, 20F, 5F));
        assertNull(clientDurability(pos, 0));
        assertTrue(world.func_175623_d(pos));
        // One packet and one render update per hit, the breaking hit included.
        assertEquals(before + 2, sent(player));
        assertEquals(Arrays.asList(pos, pos), mc.field_71441_e.renderUpdates);
    }

    @Test
    public void repairFillsUpToMaxThenForgetsTheBlock() {
        BlockPos pos = stone(world, 3, 0);
        BlockDurabilityManager.damageBlock(world, pos, STONE, 20F, 0F);
        // 10 + 5 gives 15; a repair of 100 would pass 30, so the block counts as whole and its
        // entry goes, with a render update for each of the three changes.
        BlockDurabilityManager.repairBlock(world, pos, 5F);
        assertEquals(15F, clientDurability(pos, 0).current, 1e-4);
        BlockDurabilityManager.repairBlock(world, pos, 100F);
        assertNull(clientDurability(pos, 0));
        assertEquals(3, mc.field_71441_e.renderUpdates.size());
    }

    @Test
    public void aBrokenOrPlacedBlockForgetsItsDamage() {
        BlockPos broken = stone(world, 4, 0);
        BlockPos placed = stone(world, 5, 0);
        BlockDurabilityManager.damageBlock(world, broken, STONE, 5F, 0F);
        BlockDurabilityManager.damageBlock(world, placed, STONE, 5F, 0F);
        // Breaking or placing at a damaged position drops its entry; the render updates show the
        // two hits first, then one per event.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, broken, STONE.func_176223_P(), player));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, placed, STONE.func_176223_P(), player));
        assertTrue(BlockDurabilityManager.blockDurabilities.isEmpty());
        assertEquals(Arrays.asList(broken, placed, broken, placed), mc.field_71441_e.renderUpdates);
    }

    @Test
    public void serverTicksHealDamagedBlocks() {
        BlockPos deep = stone(world, 6, 0);
        BlockPos light = stone(world, 7, 0);
        BlockDurabilityManager.damageBlock(world, deep, STONE, 20F, 0F);
        BlockDurabilityManager.damageBlock(world, light, STONE, 0.25F, 0F);
        for (int i = 0; i < 3; i++) {
            // Healing is 0.1 a tick: the deep block goes from 10 to 10.3 in three ticks, while the
            // light one, at 29.75, passes 30 and is forgotten.
            server.func_71217_p();
        }
        assertEquals(10.3F, clientDurability(deep, 0).current, 1e-4);
        assertNull(clientDurability(light, 0));
    }

    @Test
    public void durabilitySurvivesSaveAndReloadAndReachesALoggingInPlayer() throws Exception {
        BlockPos pos = stone(world, 8, 0);
        BlockDurabilityManager.damageBlock(world, pos, STONE, 20F, 0F);
        server.func_71267_a(false);
        // Clearing after the save means the 10 seen after loadWorld can only come from the saved
        // data.
        BlockDurabilityManager.blockDurabilities.clear();
        server.loadWorld(0);
        assertEquals(10F, clientDurability(pos, 0).current, 1e-4);

        EntityPlayerMP other = logIn(8, 0);
        // The first packet to a new player carries every entry; its first byte, 1, is read off
        // before the rest is decoded as PacketSyncAllDurability and applied to an emptied store.
        ByteBuf bytes = other.field_71135_a.sentPackets.get(0).payload();
        assertEquals(1, bytes.readByte());
        PacketSyncAllDurability sync = new PacketSyncAllDurability();
        sync.decodeInto(null, bytes);
        BlockDurabilityManager.blockDurabilities.clear();
        sync.handleClientSide(mc.field_71439_g);
        assertEquals(STONE, clientDurability(pos, 0).originalBlock);
        assertEquals(10F, clientDurability(pos, 0).current, 1e-4);
    }

    @Test
    public void aFrameDrawsTheCrackOfEachNearDamagedBlockAndTheTooltipShowsResistance() {
        BlockDurabilityManager.damageBlock(world, stone(world, 9, 0), STONE, 15F, 0F);
        BlockDurabilityManager.damageBlock(world, stone(world, 100, 0), STONE, 15F, 0F);
        WorldServer nether = server.loadWorld(-1);
        BlockDurabilityManager.damageBlock(nether, stone(nether, 9, 1), STONE, 15F, 0F);
        mc.func_110434_K().bound.clear();
        int drawn = Tessellator.func_178181_a().drawnVertices;
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1F));
        // Only the near overworld block is drawn: one texture, crack stage 4 for 15 of 30 lost,
        // and 24 vertices, four for each of a cube's six faces; the block at x 100 and the nether
        // block are skipped.
        assertEquals(Collections.singletonList(new ResourceLocation("minecraft", "textures/blocks/destroy_stage_4.png")), mc.func_110434_K().bound);
        assertEquals(drawn + 24, Tessellator.func_178181_a().drawnVertices);

        List<String> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new ItemBlock(STONE), 1, 0), tooltip));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new ItemBlock(Blocks.field_150346_d), 1, 0), tooltip));
        // Stone adds one line with its resistance, 30.0; the second block adds none.
        assertEquals(Collections.singletonList("\u00a78Blast Resistance: \u00a7630.0"), tooltip);
    }

    /**
     * Builds an InfoType with only a short name and uses that name as the failure message.
     */
    private static void assertProfile(String shortName, float damage, float radius) {
        InfoType type = new InfoType();
        type.shortName = shortName;
        ExplosionProfile profile = BlockDurabilityManager.getExplosionProfile(type);
        assertEquals(shortName, damage, profile.baseDamage, 0);
        assertEquals(shortName, radius, profile.effectRadius, 0);
    }

    @Test
    public void theExplosionProfileFollowsTheAmmoName() {
        // A null type gets 14 damage; each line below pins one ammo name to a damage and a radius,
        // for example 44_TripMine to zero for both.
        assertEquals(14F, BlockDurabilityManager.getExplosionProfile(null).baseDamage, 0);
        assertProfile("44_250kg500lbBomb", 40F, 5.5F);
        assertProfile("44_HE_Charge", 20F, 4F);
        assertProfile("shell_VeryLarge", 40F, 6F);
        assertProfile("shell_Large", 20F, 4F);
        assertProfile("shell_Medium", 14F, 3F);
        assertProfile("shell_Small", 8F, 2F);
        assertProfile("44_satchelcharge", 15F, 3F);
        assertProfile("44_PanzerFaustAmmo", 14F, 3F);
        assertProfile("44_TripMine", 0F, 0F);
        assertProfile("44_Mk2Frag", 8F, 2F);
        assertProfile("44_105APShell", 40F, 6F);
        assertProfile("44_88AP", 20F, 4F);
        assertProfile("44_75AP", 14F, 3F);
        assertProfile("44_37AP", 8F, 2F);
        assertProfile("44_20AP", 14F, 3F);
        assertProfile("44_APDS", 14F, 3F);
    }

    @Test
    public void damageFallsOffToAFloorSparesBedrockBreaksPlainBlocksAndRestartsOnASwap() {
        BlockPos far = stone(world, 10, 0);
        // 10 damage with 20 as the last argument takes only one point off stone's 30, leaving 29,
        // the floor the test name speaks of.
        BlockDurabilityManager.damageBlock(world, far, STONE, 10F, 20F);
        assertEquals(29F, clientDurability(far, 0).current, 1e-4);

        BlockPos bedrock = new BlockPos(11, 64, 0);
        world.func_180501_a(bedrock, Blocks.field_150357_h.func_176223_P(), 3);
        // Even 1000 damage leaves bedrock standing and records nothing.
        assertFalse(BlockDurabilityManager.damageBlock(world, bedrock, Blocks.field_150357_h, 1000F, 0F));
        assertNull(clientDurability(bedrock, 0));

        // A block with no stored entry takes 1 damage and breaks at once, returning true.
        assertTrue(BlockDurabilityManager.damageBlock(world, new BlockPos(12, 64, 0), Blocks.field_150346_d, 1F, 0F));

        BlockPos swapped = stone(world, 13, 0);
        BlockDurabilityManager.damageBlock(world, swapped, STONE, 20F, 0F);
        world.func_180501_a(swapped, Blocks.field_150347_e.func_176223_P(), 3);
        // After the swap the entry restarts from the new block, so the 5-point hit counts against
        // its durability rather than the stone's remaining 10.
        BlockDurabilityManager.damageBlock(world, swapped, Blocks.field_150347_e, 5F, 0F);
        assertEquals(20F, clientDurability(swapped, 0).current, 1e-4);
        assertEquals(Blocks.field_150347_e, clientDurability(swapped, 0).originalBlock);
    }

    @Test
    public void onlyPlayersInTheDimensionWatchingTheChunkAreTold() {
        // 16 * 12 puts this player twelve chunks away at x 192; the next one stands at the origin
        // but is marked as in dimension -1.
        EntityPlayerMP farAway = logIn(16 * 12, 0);
        EntityPlayerMP elsewhere = logIn(0, 0);
        elsewhere.field_71093_bK = -1;
        int near = sent(player), far = sent(farAway), other = sent(elsewhere);
        BlockDurabilityManager.damageBlock(world, stone(world, 14, 0), STONE, 5F, 0F);
        assertEquals(near + 1, sent(player));
        assertEquals(far, sent(farAway));
        assertEquals(other, sent(elsewhere));
    }
}
