// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.world.level.storage;

import java.io.File;

public class DimensionDataStorage {

    private final File f_78146_;

    public DimensionDataStorage(File folder) {
        this.f_78146_ = folder;
    }
}
