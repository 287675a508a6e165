// Stand-in for Minecraft 1.12.2's PositionedSound (the host is not rebuilt): a sound at a point.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class PositionedSound implements ISound {
    protected ResourceLocation field_147664_a;
    protected float field_147662_b = 1.0F;
    protected float field_147663_c = 1.0F;
    protected float field_147660_d;
    protected float field_147661_e;
    protected float field_147658_f;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;

    /**
     * Ignores the category, whereas Minecraft's PositionedSound stores it and returns it from its
     * category getter.
     */
    protected PositionedSound(ResourceLocation location, SoundCategory category) {
        this.field_147664_a = location;
    }

    protected PositionedSound(SoundEvent event, SoundCategory category) {
        this(event.func_187503_a(), category);
    }

    public ResourceLocation func_147650_b() {
        return field_147664_a;
    }

    public float func_147653_e() {
        return field_147662_b;
    }

    public float func_147655_f() {
        return field_147663_c;
    }

    public float func_147649_g() {
        return field_147660_d;
    }

    public float func_147654_h() {
        return field_147661_e;
    }

    public float func_147651_i() {
        return field_147658_f;
    }
}
