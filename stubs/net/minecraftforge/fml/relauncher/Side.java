// Stand-in for FML's Side (the host is not rebuilt): the physical side code runs on.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
