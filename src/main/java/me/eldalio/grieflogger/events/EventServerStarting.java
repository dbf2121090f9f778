package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.commands.GriefCommands;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

/**
 * Registered in SideProxy, before any server starts, so the commands are added each time a
 * server starts.
 */
public class EventServerStarting {

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        GriefCommands.register(event.getServer().m_129892_().m_82094_());
    }

}
