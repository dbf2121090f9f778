package me.eldalio.grieflogger.utils;

import java.io.File;
import java.lang.reflect.Field;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class LevelFolder {

    // Reads the private data folder of the level's saved data storage and returns its parent
    public static File getLevelFolder(ServerLevel world) throws NoSuchFieldException, IllegalAccessException {
        DimensionDataStorage savedData = world.m_7726_().m_8483_();
        // The field is found by this exact name; if it is absent, NoSuchFieldException goes to the
        // caller.
        Field folderField = DimensionDataStorage.class.getDeclaredField("f_78146_");
        folderField.setAccessible(true);
        return ((File) folderField.get(savedData)).getParentFile();
    }
}
