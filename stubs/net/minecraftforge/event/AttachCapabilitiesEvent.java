// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted as an object of type T is created, to gather the capabilities it will hold.
 */
public class AttachCapabilitiesEvent<T> extends Event {

    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        capabilities.put(key, provider);
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return capabilities;
    }

    public List<Runnable> getListeners() {
        return listeners;
    }
}
