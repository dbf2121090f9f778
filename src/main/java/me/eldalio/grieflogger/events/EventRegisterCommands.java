/*
 * Passes the command dispatcher from RegisterCommandsEvent to GriefCommands.register, so
 * GriefCommands can add its commands to it.
 */
package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.commands.GriefCommands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventRegisterCommands {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        GriefCommands.register(event.getDispatcher());
    }
}
