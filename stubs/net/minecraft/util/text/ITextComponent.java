// Stand-in for Minecraft 1.12.2's ITextComponent (the host is not rebuilt).
package net.minecraft.util.text;

public interface ITextComponent {
}
