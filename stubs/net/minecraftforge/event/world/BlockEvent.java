// Stand-in for Forge's BlockEvent (the host is not rebuilt): posted when a player breaks or places a block.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Keeps only world and position; the state and player arguments are dropped, whereas Forge's
 * events expose both.
 */
public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;

    public BlockEvent(World world, BlockPos pos, IBlockState state) {
        this.world = world;
        this.pos = pos;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
            super(world, pos, state);
        }
    }

    public static class PlaceEvent extends BlockEvent {
        public PlaceEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
            super(world, pos, state);
        }
    }
}
