// Stand-in for Minecraft 1.12.2's World (the host is not rebuilt): keeps blocks in a map, air elsewhere.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.ISaveHandler;

/**
 * Keeps non-air blocks in a map with no chunks or height limit, unlike Minecraft, which returns
 * air outside build height.
 */
public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<BlockPos> renderUpdates = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks;
    private final ISaveHandler saveHandler;

    public World(int dimension, boolean isRemote, ISaveHandler saveHandler) {
        field_72995_K = isRemote;
        field_73011_w = new WorldProvider(dimension);
        this.saveHandler = saveHandler;
        blocks = new HashMap<>();
    }

    public World(World shared) {
        field_72995_K = true;
        field_73011_w = new WorldProvider(shared.field_73011_w.getDimension());
        saveHandler = null;
        blocks = shared.blocks;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    /**
     * Always returns true and ignores flags, whereas Minecraft returns false outside build height
     * or for an unchanged state, and notifies neighbours.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (state.func_185904_a() == Material.field_151579_a) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_185904_a() == Material.field_151579_a;
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    public void func_175704_b(BlockPos from, BlockPos to) {
        for (int x = Math.min(from.func_177958_n(), to.func_177958_n()); x <= Math.max(from.func_177958_n(), to.func_177958_n()); x++) {
            for (int y = Math.min(from.func_177956_o(), to.func_177956_o()); y <= Math.max(from.func_177956_o(), to.func_177956_o()); y++) {
                for (int z = Math.min(from.func_177952_p(), to.func_177952_p()); z <= Math.max(from.func_177952_p(), to.func_177952_p()); z++) {
                    renderUpdates.add(new BlockPos(x, y, z));
                }
            }
        }
    }

    /**
     * Samples points 0.05 apart and stops at any non-air block, ignoring the three flags and
     * collision boxes, unlike Minecraft's exact block-by-block trace.
     */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        Vec3d dir = end.func_178788_d(start).func_72432_b();
        double length = start.func_72438_d(end);
        for (double d = 0; d <= length; d += 0.05) {
            BlockPos pos = new BlockPos(start.func_72441_c(dir.field_72450_a * d, dir.field_72448_b * d, dir.field_72449_c * d));
            if (!func_175623_d(pos)) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return null;
    }

    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    public void updateEntities() {
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) {
                entity.func_70071_h_();
            }
        }
        field_72996_f.removeIf(e -> e.field_70128_L);
        field_73010_i.removeIf(e -> e.field_70128_L);
    }
}
