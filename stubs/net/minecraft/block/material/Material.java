// Stand-in for Minecraft 1.12.2's Material (the host is not rebuilt): only whether it is opaque.
package net.minecraft.block.material;

/**
 * Models only opacity; Minecraft's Material also reports liquidity, solidity, flammability and
 * more, which are absent here.
 */
public class Material {
    public static final Material field_151579_a = new Material(false);
    public static final Material field_151577_b = new Material(true);
    public static final Material field_151578_c = new Material(true);
    public static final Material field_151575_d = new Material(true);
    public static final Material field_151576_e = new Material(true);
    public static final Material field_151573_f = new Material(true);
    public static final Material field_151586_h = new Material(false);
    public static final Material field_151584_j = new Material(false);
    public static final Material field_151580_n = new Material(true);
    public static final Material field_151593_r = new Material(false);
    public static final Material field_151592_s = new Material(false);

    private final boolean opaque;

    public Material(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean func_76218_k() {
        return opaque;
    }
}
