/*
 * Subscribes the mod's event listener objects to the main Forge event bus as soon as a proxy is
 * constructed. Server and Client inherit the constructor unchanged, so either side gets the same
 * listeners.
 */
package me.eldalio.grieflogger;

import me.eldalio.grieflogger.events.EventAttachCaps;
import me.eldalio.grieflogger.events.EventBlockBreak;
import me.eldalio.grieflogger.events.EventBlockPlace;
import me.eldalio.grieflogger.events.EventItemCrafted;
import me.eldalio.grieflogger.events.EventRegisterCaps;
import me.eldalio.grieflogger.events.EventRegisterCommands;
import me.eldalio.grieflogger.events.EventRightClickBlock;
import me.eldalio.grieflogger.events.EventServerStarting;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

public class SideProxy {

    SideProxy() {
        // The main Forge bus, where the block, craft and command events are posted.
        IEventBus forgeEventBus = MinecraftForge.EVENT_BUS;

        // Each instance is registered for its annotated handler methods, so constructing the proxy
        // twice would add a second copy of every listener.
        forgeEventBus.register(new EventAttachCaps());
        forgeEventBus.register(new EventBlockBreak());
        forgeEventBus.register(new EventBlockPlace());
        forgeEventBus.register(new EventItemCrafted());
        forgeEventBus.register(new EventRightClickBlock());

        forgeEventBus.register(new EventRegisterCommands());
        forgeEventBus.register(new EventServerStarting());
        forgeEventBus.register(new EventRegisterCaps());
    }

    /**
     * Server and Client only call the base constructor, so any side-specific setup would go in
     * these bodies.
     */
    static class Server extends SideProxy {
        Server() {
        }
    }

    static class Client extends SideProxy {
        Client() {
        }
    }
}
