// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * value is the mod id, which names the mod's config files.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String value();

    /**
     * Inert here: the mod registers its handler instances itself.
     */
    @interface EventBusSubscriber {

        Bus bus() default Bus.FORGE;

        enum Bus {
            FORGE,
            MOD
        }
    }
}
