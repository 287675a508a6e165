// Stand-in for Minecraft 1.12.2's TextFormatting (the host is not rebuilt): the codes the mod uses.
package net.minecraft.util.text;

public enum TextFormatting {
    DARK_GRAY("\u00a78"), GOLD("\u00a76");

    private final String code;

    TextFormatting(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
