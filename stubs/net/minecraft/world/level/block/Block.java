// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;

public class Block {

    private final ResourceLocation registryName;

    public Block(ResourceLocation registryName) {
        this.registryName = registryName;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
