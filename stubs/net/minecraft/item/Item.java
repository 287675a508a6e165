// Stand-in for Minecraft 1.12.2's Item (the host is not rebuilt).
package net.minecraft.item;

public class Item {
}
