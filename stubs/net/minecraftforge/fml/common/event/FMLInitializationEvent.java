// Stand-in for FML's FMLInitializationEvent (the host is not rebuilt): the loading stage after pre-init.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
