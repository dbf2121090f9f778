// Stand-in for Minecraft 1.18 (not the real game): only what the mod, the stand-in server and the tests call.
package net.minecraft.server.level;

import java.io.File;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {

    private final ServerChunkCache chunkSource;

    /**
     * dataFolder is the level's data folder: <world>/data for the overworld, <world>/DIM-1/data
     * for the nether, <world>/DIM1/data for the end.
     */
    public ServerLevel(ResourceKey<Level> dimension, File dataFolder) {
        super(dimension);
        chunkSource = new ServerChunkCache(new DimensionDataStorage(dataFolder));
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }
}
