// Stand-in for Minecraft 1.12.2's ISaveHandler (the host is not rebuilt).
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
    File func_75765_b();
}
