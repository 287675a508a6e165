// Stand-in for Minecraft 1.12.2's Entity (the host is not rebuilt): position, motion, ticks and riding.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity {
    private static int nextEntityId;
    private int entityId = nextEntityId++;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public World field_70170_p;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public int field_70173_aa;
    public int field_71093_bK;
    private Entity ridingEntity;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(World world) {
        field_70170_p = world;
        field_71093_bK = world.field_73011_w.getDimension();
    }

    public int func_145782_y() {
        return entityId;
    }

    public void func_145769_d(int id) {
        entityId = id;
    }

    public Vec3d func_174791_d() {
        return new Vec3d(field_70165_t, field_70163_u, field_70161_v);
    }

    /**
     * Always 0 here, whereas Minecraft's Entity returns 0.85 times the entity's height.
     */
    public float func_70047_e() {
        return 0F;
    }

    public double func_174818_b(BlockPos pos) {
        return pos.func_177957_d(field_70165_t, field_70163_u, field_70161_v);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(this);
    }

    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
    }

    public void func_70106_y() {
        field_70128_L = true;
    }

    /**
     * Also overwrites the last-tick position, which Minecraft's version leaves alone, and no
     * bounding box is kept.
     */
    public void func_70107_b(double x, double y, double z) {
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
    }

    public void func_70634_a(double x, double y, double z) {
        func_70107_b(x, y, z);
    }

    /**
     * Always succeeds here, while Minecraft's version can refuse and return false.
     */
    public boolean func_184220_m(Entity entity) {
        func_184210_p();
        ridingEntity = entity;
        entity.passengers.add(this);
        return true;
    }

    public Entity func_184187_bx() {
        return ridingEntity;
    }

    public List<Entity> func_184188_bt() {
        return new ArrayList<>(passengers);
    }

    public void func_184210_p() {
        if (ridingEntity != null) {
            ridingEntity.passengers.remove(this);
            ridingEntity = null;
        }
    }

    public boolean func_184218_aH() {
        return ridingEntity != null;
    }

    public void func_145747_a(ITextComponent component) {
    }
}
