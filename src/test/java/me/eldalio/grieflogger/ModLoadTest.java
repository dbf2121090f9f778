/*
 * Checks the mod's wiring once the server starts. Posting RegisterCommandsEvent adds griefcheck to
 * a fresh dispatcher, and the log capability is registered. Config defaults are written to
 * serverconfig/grieflogger-server.toml, and values edited there are read by a new server on the
 * same folder. griefcheck needs permission level 2.
 */
package me.eldalio.grieflogger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.Test;

class ModLoadTest extends ServerTest {

    @Test
    void modRegistersItsHandlersCapabilityAndConfig() throws Exception {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        List<String> out = new ArrayList<>();
        // The source has no entity (the console) and permission 4. Index 0 holds the searching
        // line, so the count is at index 1, prefixed with the section sign and 6 (gold).
        dispatcher.execute("griefcheck get-log-length", new CommandSourceStack(null, server.level("overworld"), 4, out::add));
        assertEquals("\u00a76The log for this dimension contains 0 items.", out.get(1));

        assertTrue(ModCapabilityImpl.MOD_CAPABILITY.isRegistered());
        assertTrue(Config.BROKEN_BLOCKS_ENABLED.get());
        assertEquals("both", Config.DATE_AND_TIME.get());
        assertEquals(List.of("minecraft:stone", "minecraft:dirt", "minecraft:grass_block"), Config.IGNORED_BROKEN_BLOCKS.get());
        String toml = Files.readString(new File(world, "serverconfig/grieflogger-server.toml").toPath());
        // Each key is written tab-indented, under its "#" comment line.
        assertTrue(toml.contains("#If true, broken blocks will be logged.\n\t\"broken blocks enabled\" = true"), toml);
    }

    @Test
    void editedConfigFileIsRead() throws IOException {
        // The edited file turns broken-block logging off and sets the placed ignore list to torch
        // only. Of the three events, only the stone placement is logged, and keys left out keep
        // their defaults.
        Files.writeString(new File(world, "serverconfig/grieflogger-server.toml").toPath(),
                "[general]\n\"broken blocks enabled\" = false\n[ignoredBlocks]\n\"ignored placed blocks\" = [\"minecraft:torch\"]\n");
        server = new MinecraftServer(world);
        run("break Steve -5 64 -7 oak_log", "place Steve -5 64 -7 torch", "place Steve -5 64 -7 stone");

        assertEquals(1, log("overworld").getArray().length);
        assertTrue(log("overworld").getArray()[0].endsWith("#stone"));
        assertTrue(Config.PLACED_BLOCKS_ENABLED.get());
    }

    @Test
    void griefcheckNeedsPermissionLevelTwo() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = server.m_129892_().m_82094_();
        List<String> out = new ArrayList<>();
        // At permission level 1 the requirement hides the griefcheck node, so parsing throws. At
        // level 2 the command runs and returns 1.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("griefcheck get-log-length", new CommandSourceStack(null, server.level("overworld"), 1, out::add)));
        assertEquals(1, dispatcher.execute("griefcheck get-log-length", new CommandSourceStack(null, server.level("overworld"), 2, out::add)));
    }
}
