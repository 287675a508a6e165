// Stand-in for Minecraft 1.12.2's SoundCategory (the host is not rebuilt).
package net.minecraft.util;

public enum SoundCategory {
    MASTER, PLAYERS
}
