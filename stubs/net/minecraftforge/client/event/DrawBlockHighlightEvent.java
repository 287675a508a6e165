// Stand-in for Forge's DrawBlockHighlightEvent (the host is not rebuilt): posted before the aimed-at block's outline is drawn.
package net.minecraftforge.client.event;

import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.fml.common.eventhandler.Event;

public class DrawBlockHighlightEvent extends Event {
    private final RayTraceResult target;

    public DrawBlockHighlightEvent(RayTraceResult target) {
        this.target = target;
    }

    public RayTraceResult getTarget() {
        return target;
    }
}
