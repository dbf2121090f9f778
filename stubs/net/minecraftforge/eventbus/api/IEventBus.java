// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.eventbus.api;

public interface IEventBus {

    /**
     * Subscribes the object's non-static @SubscribeEvent methods, each to the events of its
     * parameter's type.
     */
    void register(Object target);

    void post(Event event);
}
