// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.fml;

import java.util.function.Supplier;

public class DistExecutor {

    /**
     * This stand-in is a dedicated server, so the server target runs.
     */
    public static <T> T runForDist(Supplier<Supplier<T>> clientTarget, Supplier<Supplier<T>> serverTarget) {
        return serverTarget.get().get();
    }
}
