// Stand-in for Minecraft 1.12.2's SoundEvent (the host is not rebuilt): just its name.
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation func_187503_a() {
        return name;
    }
}
