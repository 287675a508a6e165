/*
 * Keeps a client-side registry of looping entity sounds, keyed by entity id and then by a
 * caller-chosen sound type string, so each entity holds at most one ContinuousEntitySound per
 * type. startContinuousSound reuses a live entry or replaces a finished one, then passes each new
 * sound to the game's sound handler. The stop methods remove entries before stopping them. The
 * static map is unsynchronized and shared by every caller, and cleanup must be called periodically
 * to drop finished sounds and empty per-entity maps.
 */
package com.dalmeren.client.audio;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientSoundManager {

    /**
     * The inner map can be left empty by stopSound until cleanup runs.
     */
    private static final Map<Integer, Map<String, ContinuousEntitySound>> activeSounds = new HashMap<>();

    public static ContinuousEntitySound startContinuousSound(Entity entity, String soundType,
                                                             SoundEvent soundEvent, float volume, float pitch, float range) {
        if (entity == null || soundEvent == null) return null;

        int entityId = entity.func_145782_y();


        Map<String, ContinuousEntitySound> entitySounds = activeSounds.get(entityId);
        if (entitySounds != null) {
            ContinuousEntitySound existingSound = entitySounds.get(soundType);
            // A sound for which func_147667_k is false is still live, so repeated calls with the
            // same type return that instance instead of stacking duplicates.
            if (existingSound != null && !existingSound.func_147667_k()) {

                return existingSound;
            }

            // A finished sound is stopped and removed so that the new sound below takes its slot.
            if (existingSound != null) {
                existingSound.stop();
                entitySounds.remove(soundType);
            }
        }


        ContinuousEntitySound sound = new ContinuousEntitySound(soundEvent, entity, volume, pitch, range);
        // computeIfAbsent creates the inner map the first time an entity gets a sound.
        activeSounds.computeIfAbsent(entityId, k -> new HashMap<>()).put(soundType, sound);


        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);

        return sound;
    }

    public static void stopSound(int entityId, String soundType) {
        Map<String, ContinuousEntitySound> entitySounds = activeSounds.get(entityId);
        if (entitySounds != null) {
            ContinuousEntitySound sound = entitySounds.remove(soundType);
            if (sound != null) {
                sound.stop();
                System.out.println("Stopped sound " + soundType);
                Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
            }
        }
    }

    public static void stopAllSounds(int entityId) {
        // The whole inner map is removed at once, so the id leaves the registry instead of keeping
        // an empty map as stopSound does.
        Map<String, ContinuousEntitySound> entitySounds = activeSounds.remove(entityId);
        if (entitySounds != null) {
            for (ContinuousEntitySound sound : entitySounds.values()) {
                sound.stop();
                Minecraft.func_71410_x().func_147118_V().func_147683_b(sound);
            }
        }
    }

    public static boolean isSoundPlaying(int entityId, String soundType) {
        Map<String, ContinuousEntitySound> entitySounds = activeSounds.get(entityId);
        if (entitySounds != null) {
            ContinuousEntitySound sound = entitySounds.get(soundType);
            // Returns false both for an unknown type and for a finished sound still waiting for
            // cleanup.
            return sound != null && !sound.func_147667_k();
        }
        return false;
    }

    public static ContinuousEntitySound getSound(int entityId, String soundType) {
        Map<String, ContinuousEntitySound> entitySounds = activeSounds.get(entityId);
        if (entitySounds != null) {
            // Unlike isSoundPlaying, this can return a sound that has already finished.
            return entitySounds.get(soundType);
        }
        return null;
    }


    public static void cleanup() {
        // The inner pass drops finished sounds, and the outer pass then drops entities left with
        // none, including maps emptied earlier by stopSound.
        activeSounds.entrySet().removeIf(entry -> {
            Map<String, ContinuousEntitySound> sounds = entry.getValue();
            sounds.entrySet().removeIf(soundEntry -> {
                ContinuousEntitySound sound = soundEntry.getValue();
                if (sound.func_147667_k()) {
                    sound.stop();
                    return true;
                }
                return false;
            });
            return sounds.isEmpty();
        });
    }
}
