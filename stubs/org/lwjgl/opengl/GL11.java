// Stand-in for LWJGL 2's GL11 (no GL context here): the constants the mod uses and no-op calls.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_QUADS = 7;
    public static final int GL_LEQUAL = 0x203;
    public static final int GL_ALL_ATTRIB_BITS = 0xFFFFF;

    public static void glPushAttrib(int mask) {
    }

    public static void glPopAttrib() {
    }
}
