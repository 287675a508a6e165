/*
 * Runs on the END phase of the server tick event, and only when server.func_71259_af() is a
 * multiple of 20, walking every player in the server's player list whose
 * func_180425_c().func_177956_o() is below 1. A low player who is the controlling entity of an
 * EntitySeat mounted on an EntityDriveable goes through the seat-and-driveable path, and
 * manageDriveable then builds an item from that driveable's data. giveItem passes that item to the
 * player or spawns it in the world. Any other low player only gets func_70634_a(0,100,0).
 */
package com.dalmeren.common;

import com.dalmeren.common.driveables.EntityDriveable;
import com.dalmeren.common.driveables.EntityPlane;
import com.dalmeren.common.driveables.EntitySeat;
import com.dalmeren.common.driveables.EntityVehicle;
import com.dalmeren.common.driveables.PlaneType;
import com.dalmeren.common.driveables.VehicleType;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ServerHandler
{
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // ServerTickEvent fires in both START and END phases, so this check keeps the work to one
        // pass per tick.
        if(event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

        if(server == null) return;

        // Only check once every 20 ticks
        if(server.func_71259_af() % 20 != 0) return;

        for(EntityPlayerMP player : server.func_184103_al().func_181057_v())
        {
            // A null entry is skipped so the checks below never dereference it.
            if(player == null) continue;
            // Players below y = 1 are pulled back up; a driver's driveable is returned to them as an item
            if(player.func_180425_c().func_177956_o() < 1)
            {
                // All three conditions are needed because the casts below assume a seat, and only
                // the seat's controlling entity takes the driveable path. A passenger who does not
                // control the seat falls to the else branch.
                if(player.func_184218_aH() && player.func_184187_bx() instanceof EntitySeat && ((EntitySeat) player.func_184187_bx()).getControllingEntity() == player)
                {
                    EntitySeat seat = (EntitySeat) player.func_184187_bx();

                    if(seat.func_184187_bx() instanceof EntityDriveable)
                    {
                        EntityDriveable driveable = (EntityDriveable) seat.func_184187_bx();

                        // func_184210_p runs on the player before the loop sends each entity from
                        // the driveable's func_184188_bt list to (0,100,0).
                        player.func_184210_p();

                        for(Entity entity : driveable.func_184188_bt())
                            entity.func_70634_a(0,100,0);

                        // func_72900_e is called with the driveable first and then the seat, each
                        // on its own field_70170_p. The driveable object is still read afterwards
                        // by manageDriveable.
                        driveable.field_70170_p.func_72900_e(driveable);
                        seat.field_70170_p.func_72900_e(seat);
                        player.func_70634_a(0,100,0);
                        // The item is built after the earlier calls, using the driveable object's
                        // data.
                        manageDriveable(driveable,player);
                        System.out.println("UPDATING");
                    }


                }else{
                    player.func_70634_a(0,100,0);
                }
            }
        }
    }

    private void manageDriveable(EntityDriveable driveable,EntityPlayerMP player){
        // Planes and vehicles follow identical steps and differ only in which type supplies the
        // item. Any other EntityDriveable subclass gets no item.
        if(driveable instanceof EntityPlane) {
            EntityPlane plane = (EntityPlane) driveable;
            PlaneType type = plane.getPlaneType();

            // The stack holds one item, with the paintjob ID as its damage value.
            ItemStack stack = new ItemStack(type.item, 1,driveable.getDriveableData().paintjobID);
            NBTTagCompound tags = new NBTTagCompound();
            // The empty compound is attached before writeToNBT fills it, so the item's tag relies
            // on the stack holding this same compound.
            stack.func_77982_d(tags);

            driveable.getDriveableData().writeToNBT(tags);

            giveItem(stack,player);
        }else if(driveable instanceof  EntityVehicle){
            EntityVehicle vehicle = (EntityVehicle) driveable;
            VehicleType type = vehicle.getVehicleType();

            ItemStack stack = new ItemStack(type.item, 1,driveable.getDriveableData().paintjobID);
            NBTTagCompound tags = new NBTTagCompound();
            stack.func_77982_d(tags);

            driveable.getDriveableData().writeToNBT(tags);

            giveItem(stack,player);
        }
    }

    private void giveItem(ItemStack stack, EntityPlayer player)
    {
        boolean added = player.func_191521_c(stack);
        // A false result from func_191521_c means the stack was not taken, so it is spawned in the
        // world instead.
        if (!added)
        {
            // Inventory full, drop on the ground
            BlockPos pos = player.func_180425_c();
            // The block position is offset to the block's centre, one block up. For example,
            // (10,64,-3) gives (10.5,65,-2.5).
            EntityItem entityItem = new EntityItem(player.field_70170_p, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1, pos.func_177952_p() + 0.5, stack);
            player.field_70170_p.func_72838_d(entityItem);
            player.func_145747_a(new TextComponentString("\u00a7cItem dropped on ground \u00a77(Inventory Full)!"));
        }
    }
}
