package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityProvider;

import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventAttachCaps {

    @SubscribeEvent
    public void onAttachCapabilitiesEvent(AttachCapabilitiesEvent<Level> event) {

        System.out.print("LMAO");

        ModCapabilityProvider provider = new ModCapabilityProvider();
        // Attaches a new provider to every Level, so each level keeps its own log.
        event.addCapability(GriefLogger.getId("health"), provider);
        // Lets the provider release its data when the world's capabilities are invalidated.
        event.addListener(provider::invalidate);

    }

}
