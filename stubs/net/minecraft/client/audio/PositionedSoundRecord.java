// Stand-in for Minecraft 1.12.2's PositionedSoundRecord (the host is not rebuilt): a one-off sound with every setting given.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;

public class PositionedSoundRecord extends PositionedSound {
    public PositionedSoundRecord(ResourceLocation location, SoundCategory category, float volume, float pitch,
            boolean repeat, int repeatDelay, ISound.AttenuationType attenuationType, float x, float y, float z) {
        super(location, category);
        field_147662_b = volume;
        field_147663_c = pitch;
        field_147659_g = repeat;
        field_147665_h = repeatDelay;
        field_147666_i = attenuationType;
        field_147660_d = x;
        field_147661_e = y;
        field_147658_f = z;
    }
}
