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

/**
 * Registers every handler on the Forge bus. Client and Server add nothing, so both sides get the
 * same handlers.
 */
public class SideProxy {

    SideProxy() {
        // Despite the variable name, this is the main Forge bus, where the block, craft and
        // command events are posted.
        IEventBus modEventBus = MinecraftForge.EVENT_BUS;

        // Instances are registered, so subscriber methods must be non-static, as they are in each
        // event class.
        modEventBus.register(new EventAttachCaps());
        modEventBus.register(new EventBlockBreak());
        modEventBus.register(new EventBlockPlace());
        modEventBus.register(new EventItemCrafted());
        modEventBus.register(new EventRightClickBlock());

        modEventBus.register(new EventRegisterCommands());
        modEventBus.register(new EventServerStarting());
        modEventBus.register(new EventRegisterCaps());
    }

    static class Server extends SideProxy {
        Server() {
        }
    }

    static class Client extends SideProxy {
        Client() {
        }
    }
}
