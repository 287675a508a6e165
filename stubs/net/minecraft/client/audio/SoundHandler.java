// Stand-in for Minecraft 1.12.2's SoundHandler (the host is not rebuilt): no audio, keeps the list of what is playing.
package net.minecraft.client.audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundHandler {
    public final List<ISound> playing = new CopyOnWriteArrayList<>();

    public void func_147682_a(ISound sound) {
        playing.add(sound);
    }

    public void func_147683_b(ISound sound) {
        playing.remove(sound);
    }

    public boolean func_147692_c(ISound sound) {
        return playing.contains(sound);
    }

    public void func_73660_a() {
        // Plain sounds never leave this list, unlike in the host, which drops them when they
        // finish.
        for (ISound sound : playing) {
            if (sound instanceof ITickableSound) {
                ITickableSound t = (ITickableSound) sound;
                t.func_73660_a();
                if (t.func_147667_k()) playing.remove(sound);
            }
        }
    }
}
