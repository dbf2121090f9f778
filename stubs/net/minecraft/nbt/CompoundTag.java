// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds named string values, the only kind this mod saves.
 */
public class CompoundTag implements Tag {

    private final Map<String, String> strings = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        strings.put(key, value);
    }

    /**
     * An absent key reads as the empty string.
     */
    public String m_128461_(String key) {
        return strings.getOrDefault(key, "");
    }

    public Set<String> m_128431_() {
        return strings.keySet();
    }
}
