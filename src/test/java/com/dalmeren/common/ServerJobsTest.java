/*
 * Runs DalmeRen beside OpenWar on the server side and checks its server jobs: void rescue, the
 * claim lookup in ServerUtil.isSpawn and self-removing falling debris. The rescue runs on server
 * tick counts divisible by 20 and puts players found at y -5 back at RESCUE; a driver also loses
 * the driveable, which comes back as an item, while other players are only moved.
 */
package com.dalmeren.common;

import static com.dalmeren.TestHost.*;
import static org.junit.Assert.*;

import com.dalmeren.TestHost;
import com.dalmeren.common.driveables.DriveableData;
import com.dalmeren.common.driveables.EntityDriveable;
import com.dalmeren.common.driveables.EntityPlane;
import com.dalmeren.common.driveables.EntitySeat;
import com.dalmeren.common.driveables.EntityVehicle;
import com.dalmeren.common.driveables.PlaneType;
import com.dalmeren.common.driveables.VehicleType;
import com.dalmeren.common.util.ServerUtil;

import fr.charpy.openwar.OPMAIN;
import fr.charpy.openwar.faction.Faction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServerJobsTest {
    private static final BlockPos RESCUE = new BlockPos(0, 100, 0);

    @BeforeClass
    public static void load() throws Exception {
        TestHost.start(Side.SERVER, OPMAIN.class, DalmeRen.class);
    }

    /**
     * The do-while always ticks at least once and stops on the first tick count divisible by 20,
     * when the rescue runs; a call made at count 20 ticks on to 40 rather than returning at once.
     */
    private static void tickUntilRescue() {
        do {
            server.func_71217_p();
        } while (server.func_71259_af() % 20 != 0);
    }

    /**
     * Seats a newly logged-in player on a seat riding the driveable, both spawned first, then
     * moves the player to y -5 so the next rescue finds it.
     */
    private static EntityPlayerMP driver(EntityDriveable driveable) {
        EntityPlayerMP driver = logIn(0, 0);
        EntitySeat seat = new EntitySeat(world);
        world.func_72838_d(driveable);
        world.func_72838_d(seat);
        seat.func_184220_m(driveable);
        driver.func_184220_m(seat);
        driver.func_70107_b(0, -5, 0);
        return driver;
    }

    @Test
    public void onTheServerOpenWarIsSeenAndTheClientPartsStayOff() {
        assertTrue(DalmeRen.OPENWAR);
        List<String> tooltip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(new ItemBlock(Blocks.field_150348_b), 1, 0), tooltip));
        BlockDurabilityManager.damageBlock(world, new BlockPos(1, 64, 0), Blocks.field_150348_b, 20F, 0F);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1F));
        // Neither the tooltip nor the crack drawing reacts on this side, even with a damaged block
        // present.
        assertTrue(tooltip.isEmpty());
        assertTrue(mc.func_110434_K().bound.isEmpty());
    }

    @Test
    public void aDriverInTheVoidIsPutBackWithThePlaneAsItsItem() {
        PlaneType type = new PlaneType();
        type.item = new Item();
        EntityPlane plane = new EntityPlane(world, type, new DriveableData("spitfire", 2));
        EntityPlayerMP pilot = driver(plane);
        Entity seat = pilot.func_184187_bx();
        tickUntilRescue();
        assertEquals(RESCUE, pilot.func_180425_c());
        assertFalse(pilot.func_184218_aH());
        assertTrue(plane.field_70128_L && seat.field_70128_L);
        // The plane's item lands in slot 0 carrying the paint, 2, both as its value and in the tag
        // beside the type name; plane and seat are dead and the pilot is off them.
        ItemStack stack = pilot.field_71071_by.field_70462_a[0];
        assertSame(type.item, stack.func_77973_b());
        assertEquals(2, stack.func_77960_j());
        assertEquals("spitfire", stack.func_77978_p().func_74779_i("Type"));
        assertEquals(2, stack.func_77978_p().func_74762_e("Paint"));
    }

    @Test
    public void withAFullInventoryTheVehicleIsDroppedAtTheDriversFeet() {
        VehicleType type = new VehicleType();
        type.item = new Item();
        EntityPlayerMP driver = driver(new EntityVehicle(world, type, new DriveableData("jeep", 0)));
        // Every slot holds the same stack, so the item is dropped one block above RESCUE and the
        // driver gets a single message.
        Arrays.fill(driver.field_71071_by.field_70462_a, new ItemStack(new Item(), 1, 0));
        tickUntilRescue();
        EntityItem dropped = null;
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityItem && ((EntityItem) entity).func_92059_d().func_77973_b() == type.item) dropped = (EntityItem) entity;
        }
        assertEquals(new BlockPos(0, 101, 0), dropped.func_180425_c());
        assertEquals(1, driver.messages.size());
    }

    @Test
    public void onlyADriverKeepsTheDriveableAndOnlyEveryTwentiethTick() {
        EntityPlane plane = new EntityPlane(world, new PlaneType(), new DriveableData("spitfire", 0));
        EntityPlayerMP pilot = driver(plane);
        // Raising the pilot back to y 64 keeps the driver out of the void, while the passenger,
        // second rider on the seat, and a walker on foot are sent down after the first rescue.
        pilot.func_70107_b(0, 64, 0);
        EntityPlayerMP passenger = logIn(0, 0);
        passenger.func_184220_m(pilot.func_184187_bx());
        EntityPlayerMP walker = logIn(5, 5);
        tickUntilRescue();
        passenger.func_70107_b(0, -5, 0);
        walker.func_70107_b(5, -5, 5);
        // Nineteen ticks stay short of the next multiple of 20, so the walker is still at y -5;
        // the twentieth moves both to RESCUE.
        for (int i = 1; i < 20; i++) {
            server.func_71217_p();
        }
        assertEquals(-5, walker.func_180425_c().func_177956_o());
        server.func_71217_p();
        assertEquals(RESCUE, walker.func_180425_c());
        assertEquals(RESCUE, passenger.func_180425_c());
        // The plane survives and the pilot stays seated: moving the passenger did not touch the
        // driveable.
        assertFalse(plane.field_70128_L);
        assertTrue(pilot.func_184218_aH());
    }

    @Test
    public void spawnAndWarzoneComeFromTheFactionHoldingTheChunk() {
        OPMAIN.factionManager.claim(new Faction("Spawn"), 0, 0);
        OPMAIN.factionManager.claim(new Faction("warzone"), -1, 0);
        OPMAIN.factionManager.claim(new Faction("Rebels"), 2, 0);
        // Chunks are block coordinates divided by 16 and rounded down: (15, 15) lies in chunk 0, 0
        // and gives "spawn" in lower case; x -1 lies in chunk -1; x 40 lies in chunk 2, held by
        // Rebels, and x 100 in unclaimed chunk 6, both "null".
        assertEquals("spawn", ServerUtil.isSpawn(world, new BlockPos(15, 64, 15)));
        assertEquals("warzone", ServerUtil.isSpawn(world, new BlockPos(-1, 64, 0)));
        assertEquals("null", ServerUtil.isSpawn(world, new BlockPos(40, 64, 0)));
        assertEquals("null", ServerUtil.isSpawn(world, new BlockPos(100, 64, 0)));
        assertEquals("null", ServerUtil.isSpawn(mc.field_71441_e, new BlockPos(15, 64, 15)));
    }

    @Test
    public void debrisLeavesNoBlockWhereItLandsAndDiesAfterAHundredTicks() {
        BlockPos ground = new BlockPos(30, 60, 30);
        world.func_180501_a(ground, Blocks.field_150348_b.func_176223_P(), 3);
        EntityDisappearingFallingBlock landing = new EntityDisappearingFallingBlock(world, 30.5, 70, 30.5, Blocks.field_150346_d.func_176223_P());
        EntityDisappearingFallingBlock falling = new EntityDisappearingFallingBlock(world, 40.5, 200, 40.5, Blocks.field_150346_d.func_176223_P());
        world.func_72838_d(landing);
        world.func_72838_d(falling);
        for (int i = 0; i < 100; i++) {
            server.func_71217_p();
        }
        // Debris from y 70 lands on the stone at y 60 within 100 ticks, dies and leaves no block
        // at y 61; the stone stays.
        assertTrue(landing.field_70128_L);
        assertTrue(world.func_175623_d(ground.func_177982_a(0, 1, 0)));
        assertEquals(Blocks.field_150348_b, world.func_180495_p(ground).func_177230_c());
        // Debris from y 200 is still falling after 100 ticks and dies on the 101st.
        assertFalse(falling.field_70128_L);
        server.func_71217_p();
        assertTrue(falling.field_70128_L);
    }
}
