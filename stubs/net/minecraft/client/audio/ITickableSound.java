// Stand-in for Minecraft 1.12.2's ITickableSound (the host is not rebuilt): a sound updated every tick until done.
package net.minecraft.client.audio;

import net.minecraft.util.ITickable;

public interface ITickableSound extends ISound, ITickable {
    boolean func_147667_k();
}
