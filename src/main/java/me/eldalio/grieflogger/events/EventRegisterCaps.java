/*
 * Declares the capability interface type with Forge when capability registration is announced, so
 * attached capabilities can use it.
 */
package me.eldalio.grieflogger.events;

import me.eldalio.grieflogger.capability.IModCapability;

import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EventRegisterCaps {

    /**
     * This is an instance method, so it runs only through an object registered on a bus, such as
     * the instance created in SideProxy.
     */
    @SubscribeEvent
    public void registerCaps(RegisterCapabilitiesEvent evt) {
        // Registers IModCapability, the type of ModCapabilityImpl.MOD_CAPABILITY.
        evt.register(IModCapability.class);
    }
}
