// Stand-in for Minecraft 1.12.2's TextureManager (the host is not rebuilt): records each texture bound.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public final List<ResourceLocation> bound = new ArrayList<>();

    public void func_110577_a(ResourceLocation texture) {
        bound.add(texture);
    }
}
