// Stand-in for Minecraft 1.12.2's Chunk (the host is not rebuilt): only its coordinates.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(World world, int x, int z) {
        field_76635_g = x;
        field_76647_h = z;
    }
}
