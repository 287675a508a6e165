// Stand-in for Minecraft 1.12.2's Blocks (the host is not rebuilt): the vanilla blocks the mod names, under their ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

/**
 * Only these blocks are registered here, whereas Minecraft registers every vanilla block; each is
 * a plain Block, not its own Minecraft subclass.
 */
public class Blocks {
    public static final Block field_150350_a = register(0, "air", new Block(Material.field_151579_a));
    public static final Block field_150348_b = register(1, "stone", new Block(Material.field_151576_e));
    public static final Block field_150346_d = register(3, "dirt", new Block(Material.field_151578_c));
    public static final Block field_150347_e = register(4, "cobblestone", new Block(Material.field_151576_e));
    public static final Block field_150357_h = register(7, "bedrock", new Block(Material.field_151576_e));
    public static final Block field_150359_w = register(20, "glass", new Block(Material.field_151592_s));
    public static final Block field_150322_A = register(24, "sandstone", new Block(Material.field_151576_e));
    public static final Block field_150325_L = register(35, "wool", new Block(Material.field_151580_n));
    public static final Block field_150333_U = register(44, "stone_slab", new Block(Material.field_151576_e));
    public static final Block field_150336_V = register(45, "brick_block", new Block(Material.field_151576_e));
    public static final Block field_150341_Y = register(48, "mossy_cobblestone", new Block(Material.field_151576_e));
    public static final Block field_150446_ar = register(67, "stone_stairs", new Block(Material.field_151576_e));
    public static final Block field_150454_av = register(71, "iron_door", new Block(Material.field_151573_f));
    public static final Block field_150417_aV = register(98, "stonebrick", new Block(Material.field_151576_e));
    public static final Block field_150390_bg = register(109, "stone_brick_stairs", new Block(Material.field_151576_e));
    public static final Block field_150461_bJ = register(138, "beacon", new Block(Material.field_151592_s));
    public static final Block field_150463_bK = register(139, "cobblestone_wall", new Block(Material.field_151576_e));
    public static final Block field_180400_cw = register(167, "iron_trapdoor", new Block(Material.field_151573_f));
    public static final Block field_180389_cP = register(182, "stone_slab2", new Block(Material.field_151576_e));

    private static Block register(int id, String name, Block block) {
        Block.field_149771_c.func_177775_a(id, new ResourceLocation(name), block);
        return block;
    }
}
