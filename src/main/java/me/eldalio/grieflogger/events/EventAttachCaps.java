package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityProvider;

import net.minecraft.world.World;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class EventAttachCaps {

    public static void onAttachCapabilitiesEvent(AttachCapabilitiesEvent<World> event) {

        System.out.print("LMAO");

        ModCapabilityProvider provider = new ModCapabilityProvider();
        // Attaches a new provider to every World, so each world keeps its own log.
        event.addCapability(GriefLogger.getId("health"), provider);
        // Lets the provider release its data when the world's capabilities are invalidated.
        event.addListener(provider::invalidate);

    }

}
