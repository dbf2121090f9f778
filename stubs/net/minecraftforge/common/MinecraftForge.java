// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {

    /**
     * The one bus of this stand-in: every event is posted here, RegisterCapabilitiesEvent included.
     */
    public static final IEventBus EVENT_BUS = new EventBus();
}
