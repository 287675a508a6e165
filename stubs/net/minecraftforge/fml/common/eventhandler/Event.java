// Stand-in for Forge's Event (the host is not rebuilt): the base of everything posted on an EventBus.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
