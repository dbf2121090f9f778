/*
 * Mod entry point. The constructor creates the side-specific proxy and registers the server
 * config. The static members give the event handlers a shared logger, the entry timestamp format
 * and a helper for ids in the mod's namespace.
 */
package me.eldalio.grieflogger;

import java.time.format.DateTimeFormatter;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("grieflogger")
public class GriefLogger
{
    public static final String MOD_ID = "grieflogger";

    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Formats the time field of every logged entry. It is a non-final static, so replacing it
     * changes the format for all handlers at once.
     */
    public static DateTimeFormatter dtf = DateTimeFormatter.ofPattern("MM/dd/yy HH:mm:ss");

    /**
     * The same moment as a file name, with no '/' or ':', e.g. 12-17-26_15-07-28.
     */
    public static DateTimeFormatter fileDtf = DateTimeFormatter.ofPattern("MM-dd-yy_HH-mm-ss");

    public GriefLogger()
    {
        DistExecutor.runForDist(() -> SideProxy.Client::new, () -> SideProxy.Server::new);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_CONFIG);
    }

    /**
     * For example, getId("logs") yields grieflogger:logs.
     */
    public static ResourceLocation getId(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
