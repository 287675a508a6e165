// Stand-in for Minecraft 1.12.2's ResourceLocation (the host is not rebuilt): a domain and a path.
package net.minecraft.util;

public class ResourceLocation {
    private final String domain;
    private final String path;

    public ResourceLocation(String name) {
        this(name.indexOf(':') < 0 ? "minecraft" : name.substring(0, name.indexOf(':')), name.substring(name.indexOf(':') + 1));
    }

    /**
     * Case is kept as given; Minecraft lowercases both domain and path.
     */
    public ResourceLocation(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation && domain.equals(((ResourceLocation) o).domain) && path.equals(((ResourceLocation) o).path);
    }

    public int hashCode() {
        return 31 * domain.hashCode() + path.hashCode();
    }

    public String toString() {
        return domain + ":" + path;
    }
}
