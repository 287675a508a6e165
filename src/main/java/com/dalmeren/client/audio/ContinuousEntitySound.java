/*
 * Follows an entity with a sound, recomputing its position, volume and pitch in func_73660_a from
 * the entity and the local player on each call. The constructor sets AttenuationType.NONE, and
 * volume falls linearly from half of baseVolume at the entity to zero at maxRange. Pitch starts at
 * basePitch and can be scaled by the entity's motion (enableSpeedModulation) and by a Doppler term
 * (enableDopplerEffect) built from how far entity and player moved since the last call. That is
 * why the prev* fields are refreshed at the end of every full update.
 */
package com.dalmeren.client.audio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ContinuousEntitySound extends MovingSound {

    private final Entity entity;
    /**
     * Distance at which the computed volume reaches zero, and the divisor of the distance ratio.
     */
    private final float maxRange;
    private final float baseVolume;
    private final float basePitch;
    private boolean shouldStop = false;


    private boolean modulateBySpeed = false;
    private float minSpeedPitch = 0.8f;
    private float maxSpeedPitch = 1.5f;


    private boolean enableDoppler = false;
    private float dopplerFactor = 0.5f;

    /**
     * Entity and player positions from the last completed update; their differences give
     * per-update velocities for calculateDopplerShift.
     */
    private double prevX, prevY, prevZ;
    private double prevPlayerX, prevPlayerY, prevPlayerZ;
    /**
     * The constructor seeds prevX/Y/Z but not prevPlayer*, which start at 0, so the Doppler term
     * waits until one update with a player has stored real values.
     */
    private boolean firstUpdate = true;

    public ContinuousEntitySound(SoundEvent soundEvent, Entity entity,
                                 float volume, float pitch, float maxRange) {
        super(soundEvent, SoundCategory.PLAYERS);

        this.entity = entity;
        this.maxRange = maxRange;
        this.baseVolume = volume;
        this.basePitch = pitch;

        this.field_147660_d = (float) entity.field_70165_t;
        this.field_147661_e = (float) entity.field_70163_u;
        this.field_147658_f = (float) entity.field_70161_v;
        this.prevX = entity.field_70165_t;
        this.prevY = entity.field_70163_u;
        this.prevZ = entity.field_70161_v;

        this.field_147662_b = volume;
        this.field_147663_c = pitch;
        this.field_147659_g = true;
        this.field_147665_h = 0;
        this.field_147666_i = ISound.AttenuationType.NONE;
    }

    public void enableDopplerEffect(float factor) {
        this.enableDoppler = true;
        // Clamps factor to [0, 1], so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        this.dopplerFactor = Math.max(0.0f, Math.min(1.0f, factor));
    }

    /**
     * With minPitch above maxPitch the pitch drops as speed rises.
     */
    public void enableSpeedModulation(float minPitch, float maxPitch) {
        this.modulateBySpeed = true;
        this.minSpeedPitch = minPitch;
        this.maxSpeedPitch = maxPitch;
    }

    @Override
    public void func_73660_a() {
        if (entity == null || entity.field_70128_L || shouldStop) {
            this.field_147668_j = true;
            return;
        }


        this.field_147660_d = (float) entity.field_70165_t;
        this.field_147661_e = (float) entity.field_70163_u;
        this.field_147658_f = (float) entity.field_70161_v;

        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        // Without a player the position still moves, but volume, pitch and the prev* fields keep
        // their old values.
        if (player == null) return;


        double dx = player.field_70165_t - field_147660_d;
        double dy = player.field_70163_u - field_147661_e;
        double dz = player.field_70161_v - field_147658_f;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Clamping at 1 keeps the volume at zero beyond maxRange rather than negative; e.g.
        // distance 8 with maxRange 16 gives 0.5, multiplier 0.25.
        float distanceRatio = Math.min(1.0f, (float)(distance / maxRange));

        float volumeMultiplier = 0.5f * (1.0f - distanceRatio);
        this.field_147662_b = baseVolume * volumeMultiplier;


        float finalPitch = basePitch;

        if (modulateBySpeed) {
            double speed = Math.sqrt(entity.field_70159_w * entity.field_70159_w +
                    entity.field_70181_x * entity.field_70181_x +
                    entity.field_70179_y * entity.field_70179_y);
            // Speed 2 or more gives the top factor; speed 1.0 gives 0.5, and with the defaults 0.8
            // + 0.5 × 0.7 = 1.15 times basePitch.
            float speedFactor = (float) Math.min(speed / 2.0, 1.0);
            finalPitch *= (minSpeedPitch + speedFactor * (maxSpeedPitch - minSpeedPitch));
        }

        // Must run before the prev* fields are overwritten below, or both velocities would be
        // zero.
        if (enableDoppler && !firstUpdate) {
            float dopplerShift = calculateDopplerShift(player);
            finalPitch *= (1.0f + dopplerShift * dopplerFactor);
        }

        this.field_147663_c = Math.max(0.5f, Math.min(2.0f, finalPitch));


        prevX = entity.field_70165_t;
        prevY = entity.field_70163_u;
        prevZ = entity.field_70161_v;
        prevPlayerX = player.field_70165_t;
        prevPlayerY = player.field_70163_u;
        prevPlayerZ = player.field_70161_v;
        firstUpdate = false;
    }
    /**
     * Projects each side's movement since the last update onto the unit vector from entity to
     * player; a positive result means they are closing. E.g. an entity moving 1 unit straight at a
     * still player gives 1 / 20 = 0.05, and with factor 0.5 the pitch rises 2.5%.
     */
    private float calculateDopplerShift(EntityPlayer player) {
        double vx = entity.field_70165_t - prevX;
        double vy = entity.field_70163_u - prevY;
        double vz = entity.field_70161_v - prevZ;

        double pvx = player.field_70165_t - prevPlayerX;
        double pvy = player.field_70163_u - prevPlayerY;
        double pvz = player.field_70161_v - prevPlayerZ;

        double dx = player.field_70165_t - entity.field_70165_t;
        double dy = player.field_70163_u - entity.field_70163_u;
        double dz = player.field_70161_v - entity.field_70161_v;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Guards the normalisation below against a near-zero divisor.
        if (distance < 0.1) return 0;

        dx /= distance;
        dy /= distance;
        dz /= distance;

        double sourceVelocity = vx * dx + vy * dy + vz * dz;
        double observerVelocity = pvx * dx + pvy * dy + pvz * dz;
        double relativeVelocity = sourceVelocity - observerVelocity;

        double SOUND_SPEED = 20.0;

        return (float)(relativeVelocity / SOUND_SPEED);
    }

    public void stop() {
        this.shouldStop = true;
        this.field_147668_j = true;
    }

    /**
     * The next full func_73660_a overwrites this value, and setPitch's likewise.
     */
    public void setVolume(float volume) {
        this.field_147662_b = volume;
    }

    public void setPitch(float pitch) {
        this.field_147663_c = pitch;
    }
}
