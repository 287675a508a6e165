package com.dalmeren.common.network;

import com.dalmeren.client.handlers.DalmeRenResourceHandler;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client-bound sound packet. Distance, Doppler, occlusion and room damping are worked out on the
 * receiving client, so the sound is shaped by where this listener stands.
 */
public class PacketSoundClient extends PacketBase {
    private static final Random rand = new Random();
    /**
     * A single shared thread only waits out propagation delays. Each task passes the actual
     * playback on through func_152344_a instead of playing on this thread.
     */
    private static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    // Realistic sound propagation parameters
    private static final float SPEED_OF_SOUND = 343.0f; // m/s
    private static final float MIN_OCCLUDED_VOLUME = 0.0f;
    /**
     * Air absorption per block: exp(-d * 0.015) gives about 0.22 at 100 blocks and 0.05 at 200.
     */
    private static final float DISTANCE_ATTENUATION_FACTOR = 0.015f;
    /**
     * Scales the clamped shift around 1.0. At 1.0 the clamped value passes through unchanged; at
     * 0.5 a shift of 1.2 would become 1.1.
     */
    private static final float DOPPLER_FACTOR = 1.0f; // Standard Doppler scaling
    /**
     * Applied after every other factor and before the clamp to 1.0.
     */
    private static final float MASTER_VOLUME_SCALE = 0.2f; // 20%

    // Doppler effect tracking
    private static final Map<String, SoundPosition> previousPositions = new HashMap<>();

    private double x, y, z;
    private String sound;
    private int range;
    private int dimension;
    private boolean isLocal;

    public PacketSoundClient() {}

    /**
     * Parameter order differs from the wire order: range comes before dimension here, but
     * encodeInto writes dimension first.
     */
    public PacketSoundClient(double x, double y, double z, int range, int dimension, String sound, boolean isLocal) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.range = range;
        this.dimension = dimension;
        this.sound = sound;
        this.isLocal = isLocal;
    }

    /**
     * Field order must match decodeInto exactly. The string is length-prefixed by ByteBufUtils, so
     * the boolean after it can still be read back.
     */
    @Override
    public void encodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        data.writeDouble(x);
        data.writeDouble(y);
        data.writeDouble(z);
        data.writeInt(dimension);
        data.writeInt(range);
        ByteBufUtils.writeUTF8String(data, sound);
        data.writeBoolean(isLocal);
    }

    @Override
    public void decodeInto(ChannelHandlerContext ctx, ByteBuf data) {
        x = data.readDouble();
        y = data.readDouble();
        z = data.readDouble();
        dimension = data.readInt();
        range = data.readInt();
        sound = ByteBufUtils.readUTF8String(data);
        isLocal =  data.readBoolean();
    }

    @Override
    public void handleServerSide(EntityPlayerMP playerEntity) {
    }

    /**
     * isLocal picks the 200-block cutoff path. Otherwise the 240-block path runs. Both paths shape
     * the sound the same way.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void handleClientSide(EntityPlayer clientPlayer) {
        if (isLocal) {
            playLocalSound(clientPlayer);
        } else {
            playDistantSound(clientPlayer);
        }
    }

    @SideOnly(Side.CLIENT)
    private void playLocalSound(EntityPlayer clientPlayer) {
        Vec3d sourcePos = new Vec3d(x, y, z);
        // The listener point is the player position raised on y by func_70047_e. Distance, the
        // occlusion ray and the reverb sampling all use this raised point.
        Vec3d playerPos = clientPlayer.func_174791_d().func_72441_c(0, clientPlayer.func_70047_e(), 0);

        // Calculate distance
        double distance = sourcePos.func_72438_d(playerPos);

        // Don't play if too far (hard cutoff at 200 blocks)
        if (distance > 200) {
            // Nothing is played here, and no Doppler history is recorded for this sound.
            return;
        }

        // Calculate Doppler effect
        String soundKey = sound + "_" + (int)x + "_" + (int)y + "_" + (int)z;
        // The key uses truncated coordinates. Only repeats inside one truncated cell share
        // history: x of 10.2 and 10.9 both give 10, and -0.5 and 0.5 both give 0.
        float dopplerPitch = calculateDopplerPitch(soundKey, sourcePos, playerPos, clientPlayer);

        // Calculate wall occlusion
        OcclusionResult occlusion = calculateOcclusion(sourcePos, playerPos, clientPlayer.field_70170_p);

        // Simple reverb/echo effect for enclosed spaces
        ReverbData reverb = calculateReverb(playerPos, clientPlayer.field_70170_p);

        // Calculate propagation delay
        float delay = (float)(distance / SPEED_OF_SOUND);

        // Realistic volume calculation
        float volume = 1.0f;

        // 1. Distance attenuation (exponential air absorption)
        float airAbsorption = (float)Math.exp(-distance * DISTANCE_ATTENUATION_FACTOR);
        volume *= airAbsorption;

        // 2. Material occlusion
        volume *= occlusion.volumeFactor;

        // 3. Minimum volume floor
        float minVolume = MIN_OCCLUDED_VOLUME * (1.0f - (float)distance / 2000.0f);
        // The floor shrinks linearly to 0 at 2000 blocks. With MIN_OCCLUDED_VOLUME at 0 it is 0 at
        // every distance.
        volume = Math.max(volume, minVolume);

        // Realistic pitch calculation
        float pitch = 1.0f;

        // 1. Occlusion pitch reduction
        pitch *= occlusion.pitchFactor;

        // 2. Doppler effect
        pitch *= dopplerPitch;

        // 3. Distance effects
        applyDistanceEffects(distance, pitch, volume);

        // Reverb dampens the sound
        volume *= reverb.dampingFactor;

        // Add subtle variations for realism
        pitch *= (0.98f + (float)(Math.random() * 0.04));
        // Pitch jitter above spans 0.98 to 1.02, and this volume jitter spans 0.95 to 1.05. After
        // the 0.2 master scale, volume is at most 0.21.
        volume *= (0.95f + (float)(Math.random() * 0.1));

        // Apply master volume scaling (20%)
        volume *= MASTER_VOLUME_SCALE;

        // Clamp values
        volume = Math.min(volume, 1.0f);

        // Schedule delayed sound playback using the RAW position for center start
        long delayMs = (long)(delay * 1000);

        // The delay is distance / 343 in ms: 100 blocks gives 291 ms. Under about 0.34 blocks it
        // truncates to 0 and the sound plays at once. Within the 200-block cutoff the delay peaks
        // near 583 ms.
        if (delayMs != 0 && delayMs <= 10000) {
            // Need to make variables final for lambda
            final float finalVolume = volume;
            final float finalPitch = pitch;

            // Volume and pitch are frozen when the task is scheduled. The sound still plays at the
            // packet coordinates, even if the player has moved by then.
            scheduler.schedule(() -> {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    playRealisticSound(sound, finalVolume, finalPitch, (float)x, (float)y, (float)z,
                            0, 0, false, clientPlayer, sourcePos);
                });
            }, delayMs, TimeUnit.MILLISECONDS);
        } else {
            // Play immediately with raw center position
            playRealisticSound(sound, volume, pitch, (float)x, (float)y, (float)z, 0, 0, false,
                    clientPlayer, sourcePos);
        }
    }

    /**
     * Same shaping as playLocalSound but with a 240-block cutoff, so the delay peaks near 699 ms.
     */
    @SideOnly(Side.CLIENT)
    private void playDistantSound(EntityPlayer clientPlayer) {
        Vec3d sourcePos = new Vec3d(x, y, z);
        Vec3d playerPos = clientPlayer.func_174791_d().func_72441_c(0, clientPlayer.func_70047_e(), 0);

        // Calculate distance
        double distance = sourcePos.func_72438_d(playerPos);

        // Don't play if too far
        if (distance > 240) {
            return;
        }

        // Calculate Doppler effect
        String soundKey = sound + "_" + (int)x + "_" + (int)y + "_" + (int)z;
        float dopplerPitch = calculateDopplerPitch(soundKey, sourcePos, playerPos, clientPlayer);

        // Calculate wall occlusion
        OcclusionResult occlusion = calculateOcclusion(sourcePos, playerPos, clientPlayer.field_70170_p);

        // Simple reverb/echo effect for enclosed spaces
        ReverbData reverb = calculateReverb(playerPos, clientPlayer.field_70170_p);

        // Calculate propagation delay
        float delay = (float)(distance / SPEED_OF_SOUND);

        // Realistic volume calculation
        float volume = 1.0f;

        // 1. Distance attenuation (exponential air absorption)
        float airAbsorption = (float)Math.exp(-distance * DISTANCE_ATTENUATION_FACTOR);
        volume *= airAbsorption;

        // 2. Material occlusion
        volume *= occlusion.volumeFactor;

        // 3. Minimum volume floor
        float minVolume = MIN_OCCLUDED_VOLUME * (1.0f - (float)distance / 2000.0f);
        volume = Math.max(volume, minVolume);

        // Realistic pitch calculation
        float pitch = 1.0f;

        // 1. Occlusion pitch reduction
        pitch *= occlusion.pitchFactor;

        // 2. Doppler effect
        pitch *= dopplerPitch;

        // 3. Distance effects
        applyDistanceEffects(distance, pitch, volume);

        // Reverb dampens the sound
        volume *= reverb.dampingFactor;

        // Add subtle variations for realism
        pitch *= (0.98f + (float)(Math.random() * 0.04));
        volume *= (0.95f + (float)(Math.random() * 0.1));

        // Apply master volume scaling (20%)
        volume *= MASTER_VOLUME_SCALE;

        // Clamp values
        volume = Math.min(volume, 1.0f);

        // Schedule delayed sound playback using the RAW position for center start
        long delayMs = (long)(delay * 1000);

        if (delayMs != 0 && delayMs <= 10000) {
            // Need to make variables final for lambda
            final float finalVolume = volume;
            final float finalPitch = pitch;

            scheduler.schedule(() -> {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    playRealisticSound(sound, finalVolume, finalPitch, (float)x, (float)y, (float)z,
                            0, 0, false, clientPlayer, sourcePos);
                });
            }, delayMs, TimeUnit.MILLISECONDS);
        } else {
            // Play immediately with raw center position
            playRealisticSound(sound, volume, pitch, (float)x, (float)y, (float)z, 0, 0, false,
                    clientPlayer, sourcePos);
        }
    }

    @SideOnly(Side.CLIENT)
    private static void applyDistanceEffects(double distance, float pitch, float volume) {
        if (distance > 240) {
            pitch = 0f;
            volume = 0f;
        }
    }

    /**
     * Velocity comes from the entry stored under the same key, used only if it is under 500 ms
     * old. Returns 1.0 when there is no usable entry, or when both plays fall in the same
     * millisecond.
     */
    @SideOnly(Side.CLIENT)
    private static float calculateDopplerPitch(String soundKey, Vec3d sourcePos, Vec3d listenerPos, EntityPlayer player) {
        long currentTime = System.currentTimeMillis();

        SoundPosition previous = previousPositions.get(soundKey);
        if (previous != null && currentTime - previous.timestamp < 500) { // Only track recent sounds
            long timeDiff = currentTime - previous.timestamp;
            if (timeDiff > 0) {
                // Calculate velocity vector
                Vec3d displacement = sourcePos.func_178788_d(previous.position);
                float timeSeconds = timeDiff / 1000.0f;
                Vec3d velocity = new Vec3d(
                        displacement.field_72450_a / timeSeconds,
                        displacement.field_72448_b / timeSeconds,
                        displacement.field_72449_c / timeSeconds
                );

                // Calculate listener velocity
                Vec3d listenerVelocity = new Vec3d(
                        player.field_70159_w * 20, // Convert from blocks/tick to blocks/second
                        player.field_70181_x * 20,
                        player.field_70179_y * 20
                );

                // Calculate radial velocities
                Vec3d direction = listenerPos.func_178788_d(sourcePos).func_72432_b();
                // direction points from source to listener. A source moving toward the listener
                // gives a positive radial speed, which shrinks the denominator and raises pitch:
                // 34.3 blocks/s gives 343 / 308.7 = 1.11.
                double sourceRadialVelocity = velocity.func_72430_b(direction);
                double listenerRadialVelocity = listenerVelocity.func_72430_b(direction);

                // Doppler pitch shift formula
                float dopplerShift = (SPEED_OF_SOUND + (float)listenerRadialVelocity) /
                        (SPEED_OF_SOUND - (float)sourceRadialVelocity);

                // Limit Doppler effect and apply scaling
                dopplerShift = Math.max(0.8f, Math.min(1.2f, dopplerShift));
                // At or above 343 blocks/s toward the listener the denominator is zero or
                // negative. The clamp above maps +Infinity to 1.2 and a negative ratio to 0.8.
                dopplerShift = 1.0f + (dopplerShift - 1.0f) * DOPPLER_FACTOR;

                // Update tracking
                previousPositions.put(soundKey, new SoundPosition(sourcePos, currentTime));

                // This early return skips the pruning below, so pruning only runs after a play
                // with no usable history.
                return dopplerShift;
            }
        }

        // No previous data, update and return no Doppler shift
        previousPositions.put(soundKey, new SoundPosition(sourcePos, currentTime));

        // Clean up old positions periodically
        if (previousPositions.size() > 50) {
            // Runs only when there are more than 50 entries. Entries older than 1000 ms are
            // dropped. Entries aged 500 to 1000 ms are kept but ignored above.
            previousPositions.entrySet().removeIf(entry -> currentTime - entry.getValue().timestamp > 1000);
        }

        return 1.0f; // No Doppler effect for first sound play
    }

    /**
     * Material absorption comes only from the first block the ray hits. blockCount samples the
     * whole line in 1-block steps from the source, counting cells that pass func_185914_p.
     * Example: absorption 0.8 with 3 counted blocks gives 0.6^0.9 = 0.63 volume and 0.76 pitch.
     * Any block hit lowers pitch to at most 0.85, even with 0 counted blocks.
     */
    @SideOnly(Side.CLIENT)
    private static OcclusionResult calculateOcclusion(Vec3d source, Vec3d listener, World world) {
        // Cast a ray from source to listener
        RayTraceResult intersect = world.func_147447_a(source, listener, false, true, false);

        float volumeFactor = 1.0f;
        float pitchFactor = 1.0f;

        if (intersect != null && intersect.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos hitPos = intersect.func_178782_a();
            IBlockState state = world.func_180495_p(hitPos);
            float absorption = getMaterialAbsorption(state.func_185904_a());

            int blockCount = 0;
            Vec3d direction = listener.func_178788_d(source).func_72432_b();
            double distanceToCheck = source.func_72438_d(listener);

            // Count opaque blocks along the path for thicker obstructions
            for (double d = 0; d < distanceToCheck; d += 1.0) {
                BlockPos checkPos = new BlockPos(
                        source.field_72450_a + direction.field_72450_a * d,
                        source.field_72448_b + direction.field_72448_b * d,
                        source.field_72449_c + direction.field_72449_c * d
                );
                if (world.func_180495_p(checkPos).func_185914_p()) {
                    blockCount++;
                }
            }

            // More dramatic attenuation for multiple blocks
            float occlusionFactor = (float)Math.pow(1.0f - absorption * 0.5f, blockCount * 0.3f);
            volumeFactor *= Math.max(0.2f, occlusionFactor);

            // More pronounced pitch reduction for multiple blocks
            pitchFactor *= Math.max(0.65f, 0.85f - (blockCount * 0.03f));
        }

        return new OcclusionResult(volumeFactor, pitchFactor);
    }

    /**
     * The grid runs from -8 to 8 in steps of 2: 9 cells per axis, 729 samples. totalChecks is
     * therefore never 0. Openness of exactly 0.3 or 0.7 falls into the 0.92 band, and size always
     * equals openness.
     */
    @SideOnly(Side.CLIENT)
    private static ReverbData calculateReverb(Vec3d pos, World world) {
        // Count open spaces to determine reverberation amount
        BlockPos blockPos = new BlockPos(pos);

        int openSpace = 0;
        int totalChecks = 0;
        int radius = 8;

        // Check in a cube around the player
        for (int x = -radius; x <= radius; x += 2) {
            for (int y = -radius; y <= radius; y += 2) {
                for (int z = -radius; z <= radius; z += 2) {
                    BlockPos checkPos = blockPos.func_177982_a(x, y, z);
                    if (world.func_175623_d(checkPos)) {
                        openSpace++;
                    }
                    totalChecks++;
                }
            }
        }

        float openness = (float)openSpace / totalChecks;
        float size = openness; // Large spaces have more echo

        // Dampen reverb for smaller spaces
        float dampingFactor = 1.0f;
        if (openness < 0.3f) {
            // Small spaces dampen sounds significantly
            dampingFactor = 0.85f;
        } else if (openness > 0.7f) {
            // Large open spaces have less damping
            dampingFactor = 1.0f;
        } else {
            // Medium spaces have moderate damping
            dampingFactor = 0.92f;
        }

        return new ReverbData(size, dampingFactor, openness);
    }

    /**
     * The coefficient enters occlusion as (1 - absorption * 0.5), so 0.8 gives a base of 0.6.
     * Materials are compared by identity, and any material not listed gets 0.2.
     */
    @SideOnly(Side.CLIENT)
    private static float getMaterialAbsorption(Material material) {
        // Return absorption coefficient (higher = more absorption = more sound blocked)
        if (material == Material.field_151580_n) return 0.8f;
        if (material == Material.field_151593_r) return 0.7f;
        if (material == Material.field_151575_d) return 0.3f;
        if (material == Material.field_151578_c) return 0.4f;
        if (material == Material.field_151577_b) return 0.5f;
        if (material == Material.field_151584_j) return 0.6f;
        if (material == Material.field_151576_e) return 0.15f;
        if (material == Material.field_151573_f) return 0.1f;
        if (material == Material.field_151592_s) return 0.05f;
        if (material == Material.field_151586_h) return 0.5f;

        return 0.2f; // Default absorption for unknown materials
    }

    @SideOnly(Side.CLIENT)
    private static void playRealisticEchos(String soundName, float baseVolume, float basePitch,
                                           ReverbData reverb, long baseDelay, float basePosX, float basePosY, float basePosZ,
                                           EntityPlayer player, Vec3d sourcePos) {
        // Play multiple echo copies with decreasing volume and pitch shift
        int echoCount = (int)(reverb.size * 6); // More space = more echoes
        echoCount = Math.min(echoCount, 4); // Cap at 4 echoes

        for (int i = 1; i <= echoCount; i++) {
            final int echoIndex = i;
            long echoDelay = baseDelay + (long)(reverb.size * 120 * i) + (long)(Math.random() * 40);

            if (echoDelay <= 10000) {
                scheduler.schedule(() -> {
                    Minecraft.func_71410_x().func_152344_a(() -> {
                        float echoVolume = baseVolume * reverb.dampingFactor * (float)Math.pow(0.5, echoIndex * 0.8f);
                        float echoPitch = basePitch * (0.85f - echoIndex * 0.08f);

                        // Echos come from slightly different directions
                        float offsetX = (float)((Math.random() - 0.5) * 12 * reverb.size);
                        float offsetZ = (float)((Math.random() - 0.5) * 12 * reverb.size);

                        playRealisticSound(soundName, echoVolume, echoPitch,
                                basePosX, basePosY, basePosZ, offsetX, offsetZ, true, player, sourcePos);
                    });
                }, echoDelay, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Echoes are scaled by 0.92 in pitch with plus or minus 3 percent, and by 0.7 and 0.85 to 1.0
     * in volume. Final values are clamped to volume 0..1 and pitch 0.5..2.0. AttenuationType.NONE
     * means the engine adds no distance fade of its own. Offsets move the sound only on x and z.
     */
    @SideOnly(Side.CLIENT)
    private static void playRealisticSound(String soundName, float volume, float pitch,
                                           float basePosX, float basePosY, float basePosZ, float offsetX, float offsetZ,
                                           boolean isEcho, EntityPlayer player, Vec3d sourcePos) {
        if (isEcho) {
            // Reflected sound loses high frequencies
            pitch *= 0.92f;
            volume *= 0.7f;

            // Add more variation to echoes
            pitch *= (0.97f + (float)(Math.random() * 0.06));
            volume *= (0.85f + (float)(Math.random() * 0.15));
        }

        // Get the SoundEvent from ResourceLocation
        SoundEvent soundEvent =
                DalmeRenResourceHandler.getSoundEvent(soundName);

        // Create with specific attenuation type for better Minecraft propagation
        PositionedSoundRecord sound = new PositionedSoundRecord(
                soundEvent.func_187503_a(), // Get the actual ResourceLocation name
                SoundCategory.PLAYERS,
                Math.max(0, Math.min(1, volume)),
                Math.max(0.5f, Math.min(2.0f, pitch)), // Clamp pitch to reasonable range
                false,
                0, // No repeat
                ISound.AttenuationType.NONE,
                basePosX + offsetX, basePosY, basePosZ + offsetZ
        );

        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
    }

    /**
     * Helper class to store sound position for Doppler effect
     */
    @SideOnly(Side.CLIENT)
    private static class SoundPosition {
        /**
         * The timestamp is System.currentTimeMillis at the time of recording, compared against the
         * 500 ms and 1000 ms windows.
         */
        final Vec3d position;
        final long timestamp;

        SoundPosition(Vec3d position, long timestamp) {
            this.position = position;
            this.timestamp = timestamp;
        }
    }

    /**
     * Helper class to store occlusion calculation results
     */
    @SideOnly(Side.CLIENT)
    private static class OcclusionResult {
        final float volumeFactor;
        final float pitchFactor;

        OcclusionResult(float volumeFactor, float pitchFactor) {
            this.volumeFactor = volumeFactor;
            this.pitchFactor = pitchFactor;
        }
    }

    /**
     * Helper class to store reverb calculation results
     */
    @SideOnly(Side.CLIENT)
    private static class ReverbData {
        final float size;
        final float dampingFactor;
        final float openness;

        ReverbData(float size, float dampingFactor, float openness) {
            this.size = size;
            this.dampingFactor = dampingFactor;
            this.openness = openness;
        }
    }
}
