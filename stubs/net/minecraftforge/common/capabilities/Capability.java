// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.common.capabilities;

/**
 * One per type name, shared by every CapabilityManager.get for that type.
 */
public class Capability<T> {

    boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
