package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventRegisterCaps {

    /**
     * Instance method, reached through the instance registered in SideProxy.
     */
    @SubscribeEvent
    public void registerCaps(RegisterCapabilitiesEvent evt) {
        // Registers ModCapabilityImpl as a capability type.
        evt.register(ModCapabilityImpl.class);
    }
}
