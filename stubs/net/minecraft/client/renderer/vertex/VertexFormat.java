// Stand-in for Minecraft 1.12.2's VertexFormat (the host is not rebuilt): an opaque token.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
