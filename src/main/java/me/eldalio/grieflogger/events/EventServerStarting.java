package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.GriefCommands;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;

/**
 * Registered during common setup, before any server starts, so the commands are added each time a
 * server starts.
 */
public class EventServerStarting {

    @SubscribeEvent
    public void onServerStarting(FMLServerStartingEvent event) {
        GriefCommands.register(event.getServer().func_193030_aL().func_195446_d());
    }

}
