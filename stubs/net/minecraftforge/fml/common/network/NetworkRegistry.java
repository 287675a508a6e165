// Stand-in for FML's NetworkRegistry (the host is not rebuilt): hands out event-driven channels.
package net.minecraftforge.fml.common.network;

public enum NetworkRegistry {
    INSTANCE;

    /**
     * The name is ignored here, while the host registers the channel under it.
     */
    public FMLEventChannel newEventDrivenChannel(String name) {
        return new FMLEventChannel();
    }
}
