// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.resources;

/**
 * A namespaced id such as minecraft:stone; an id given without a namespace takes minecraft.
 */
public class ResourceLocation {

    private final String id;

    public ResourceLocation(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    public ResourceLocation(String namespace, String path) {
        this(namespace + ":" + path);
    }

    @Override
    public String toString() {
        return id;
    }
}
