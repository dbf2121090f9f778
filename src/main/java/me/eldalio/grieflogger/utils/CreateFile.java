/*
 * Flushes a level's buffered log entries, held as a string array on a capability, to a text file
 * named by the current time inside a per-dimension folder. createFile builds its paths through
 * griefLoggerDir and dimensionDir, which resolve from LevelFolder's folder and derive the same
 * dimension name. After a successful write the capability's array is replaced by an empty one, so
 * the next flush starts from no entries.
 */
package me.eldalio.grieflogger.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Objects;

import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.server.level.ServerLevel;

public class CreateFile {

    public static void createFile(ServerLevel world) {
        // ifPresent means nothing at all happens when the level lacks the capability.
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(handler -> {
            String fileName = GriefLogger.fileDtf.format(LocalDateTime.now());
            // For example "minecraft:the_nether" becomes "the_nether" and "othermod:deep" becomes
            // "othermod-deep"; here it is used only in the closing log message.
            String dimensionName = Objects.requireNonNull(world.m_46472_().m_135782_()).toString().replace("minecraft:", "").replace(':', '-');
            if (handler.getArray() != null) {
                File directory = new File(griefLoggerDir(world));
                if (!directory.exists()) {
                    // mkdir creates one level only, so the GriefLogger folder has to exist before
                    // the dimension folder below is made inside it.
                    directory.mkdir();
                }
                File dimensionDir = new File(dimensionDir(world));
                if (!dimensionDir.exists()) {
                    dimensionDir.mkdir();
                }
                try {
                    File myObj = new File(dimensionDir + "/" + fileName + ".txt");
                    // A false result only means a file with this name already exists; the writer
                    // below runs either way.
                    if (myObj.createNewFile()) {
                        GriefLogger.LOGGER.info("File created: " + myObj.getName());
                    } else {
                        GriefLogger.LOGGER.info("File already exists.");
                    }
                } catch (IOException e) {
                    GriefLogger.LOGGER.error("An error occurred.");
                    e.printStackTrace();
                }
                try {
                    // Without the append flag, FileWriter replaces any existing contents of the
                    // file.
                    FileWriter myWriter = new FileWriter(dimensionDir + "/" + fileName + ".txt");
                    try {
                        // Arrays.toString writes all entries on one line, as "[a, b, c]".
                        myWriter.write(Arrays.toString(handler.getArray()));
                    } finally {
                        myWriter.close();
                    }
                    // Reached only if the write and close succeed, so after an IOException the
                    // entries stay buffered for a later call.
                    handler.setArray(new String[0]);
                    GriefLogger.LOGGER.info("Successfully wrote to the file.");
                } catch (IOException e) {
                    GriefLogger.LOGGER.error("An error occurred.");
                    e.printStackTrace();
                }
                GriefLogger.LOGGER.info("A log file has been created named " + fileName + " for the dimension " + dimensionName + " because it exceeded 10000 log entries.");
            }
        });
    }

    public static String griefLoggerDir(ServerLevel world) {
        try {
            // On a reflection failure this returns an empty string instead of a path.
            String dimensionName = Objects.requireNonNull(world.m_46472_().m_135782_()).toString().replace("minecraft:", "").replace(':', '-');
            // Non-overworld dimensions store their data one level deeper, so step back up
            if (dimensionName.equals("overworld")) {
                return LevelFolder.getLevelFolder(world) + "/GriefLogger";
            }
            else {
                return LevelFolder.getLevelFolder(world) + "/../GriefLogger";
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return "";
        }
    }

    public static String dimensionDir(ServerLevel world) {
        try {
            String dimensionName = Objects.requireNonNull(world.m_46472_().m_135782_()).toString().replace("minecraft:", "").replace(':', '-');
            if (dimensionName.equals("overworld")) {
                // The overworld gives <level>/GriefLogger/overworld, while other dimensions step
                // up one folder first, matching griefLoggerDir.
                return LevelFolder.getLevelFolder(world) + "/GriefLogger/" + dimensionName;
            }
            else {
                return LevelFolder.getLevelFolder(world) + "/../GriefLogger/" + dimensionName;
            }
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return "";
        }
    }
}
