// Stand-in for Minecraft 1.12.2's Block (the host is not rebuilt): a material, one full-cube state, a name registry.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;

public class Block {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<ResourceLocation, Block>();

    static {
        // the host registers the vanilla blocks at bootstrap, before any lookup by name or id
        Object air = Blocks.field_150350_a;
    }

    private final IBlockState defaultState;

    public Block(final Material material) {
        // Each block has one state here, whereas Minecraft blocks with properties, such as slabs,
        // have several.
        defaultState = new IBlockState() {
            public Block func_177230_c() {
                return Block.this;
            }

            public Material func_185904_a() {
                return material;
            }

            public boolean func_185914_p() {
                return material.func_76218_k();
            }

            // Every block gets a full cube here, even slabs, doors and trapdoors, which are
            // smaller in Minecraft.
            public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) {
                return field_185505_j;
            }
        };
    }

    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public static Block func_149729_e(int id) {
        return field_149771_c.func_148754_a(id);
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state.func_185904_a() == Material.field_151579_a;
    }
}
