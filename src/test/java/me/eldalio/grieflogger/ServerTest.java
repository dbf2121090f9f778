package me.eldalio.grieflogger;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.eldalio.grieflogger.capability.IModCapability;
import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server, and so the mod, on a new world folder for each test.
 */
abstract class ServerTest {

    @TempDir
    File world;

    MinecraftServer server;

    @BeforeEach
    void start() throws IOException {
        server = new MinecraftServer(world);
    }

    /**
     * Types console lines and returns what they print; a line that throws fails the test.
     */
    List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            server.handle(line, out::add);
        }
        out.forEach(printed -> assertFalse(printed.startsWith("Could not run"), printed));
        return out;
    }

    IModCapability log(String dimension) {
        List<IModCapability> found = new ArrayList<>();
        server.level(dimension).getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(found::add);
        return found.get(0);
    }
}
