/*
 * Hands out one SoundEvent per name, created on first request under the mod's domain and then
 * cached, so later requests for that name get the same instance; client side only.
 */
package com.dalmeren.client.handlers;

import com.dalmeren.dalmeren.Tags;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class DalmeRenResourceHandler {

    private static final Map<String, SoundEvent> soundEvents = new HashMap<>();

    public static SoundEvent getSoundEvent(String name) {
        return soundEvents.computeIfAbsent(name, n -> new SoundEvent(new ResourceLocation(Tags.MOD_ID, n)));
    }
}
