// Stand-in for Forge 1.18 (not the real loader): only what the mod, the stand-in server and the tests call.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

/**
 * Created as an anonymous subclass, new CapabilityToken<>(){}, so that its type argument can be
 * read back.
 */
public abstract class CapabilityToken<T> {

    String getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
    }
}
