// Stand-in for Minecraft 1.12.2's GlStateManager (the host is not rebuilt): there is no GL context, so every call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179147_l() {
    }

    public static void func_187428_a(SourceFactor srcRgb, DestFactor dstRgb, SourceFactor srcAlpha, DestFactor dstAlpha) {
    }

    public static void func_179098_w() {
    }

    public static void func_179132_a(boolean flag) {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179141_d() {
    }

    public static void func_179126_j() {
    }

    public static void func_179143_c(int func) {
    }

    public static void func_179129_p() {
    }

    public static void func_179089_o() {
    }

    /**
     * Only three blend factors are listed here, with no GL value attached, whereas Minecraft's
     * enum lists every factor, each with its GL constant.
     */
    public enum SourceFactor {
        DST_COLOR, SRC_ALPHA, ONE
    }

    public enum DestFactor {
        SRC_COLOR, ONE_MINUS_SRC_ALPHA, ZERO
    }
}
