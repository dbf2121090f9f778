// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {

    private final ResourceLocation registryName;

    public Item(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
