/*
 * Checks which player events reach each level's log and how they are stored, by running simulated
 * events and reading entries back with getArray. An entry joins with "#" the x, y and z, a
 * one-letter action (b broke, p placed, c crafted, r right-clicked, o opened), the player, a
 * timestamp and the id without its "minecraft:" prefix. Other tests set Config values directly to
 * check the toggles, the ignore lists and the formatter's stamp.
 */
package me.eldalio.grieflogger;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.Test;

class LoggingTest extends ServerTest {

    /**
     * Timestamp fragment together with its "#" separators, matched by digit pairs since it is the
     * time the event ran.
     */
    private static final String TIME = "#\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d#";

    private String[] overworld() {
        return log("overworld").getArray();
    }

    @Test
    void eachLevelKeepsItsOwnLog() {
        run("break Steve -5 64 -7 oak_log", "tp Alex the_nether 10 64 10", "break Alex 10 64 10 netherrack");

        assertEquals(1, overworld().length);
        assertTrue(log("the_nether").getArray()[0].matches("10#64#10#b#Alex" + TIME + "netherrack"));
        assertEquals(0, log("the_end").getArray().length);
    }

    @Test
    void brokenBlockIsLogged() {
        // The namespaced id "minecraft:oak_log" is stored as "oak_log".
        run("break Steve 5 64 -7 minecraft:oak_log");
        assertTrue(overworld()[0].matches("5#64#-7#b#Steve" + TIME + "oak_log"), overworld()[0]);
    }

    @Test
    void placedBlockIsLogged() {
        run("place Steve -3 70 4 torch");
        assertTrue(overworld()[0].matches("-3#70#4#p#Steve" + TIME + "torch"), overworld()[0]);
    }

    @Test
    void listedCraftedItemIsLogged() {
        // stick is not logged but tnt is. A crafted entry has no position and is stored with
        // 0#0#0.
        run("craft Steve stick", "craft Steve tnt");
        assertEquals(1, overworld().length);
        assertTrue(overworld()[0].matches("0#0#0#c#Steve" + TIME + "tnt"), overworld()[0]);
    }

    @Test
    void rightClickedAndOpenedBlocksAreLogged() {
        // A door is logged as r and a chest as o; stone is in neither list and is not logged.
        run("click Steve 1 64 1 oak_door", "click Steve 2 64 2 chest", "click Steve 3 64 3 stone");
        assertEquals(2, overworld().length);
        assertTrue(overworld()[0].matches("1#64#1#r#Steve" + TIME + "oak_door"), overworld()[0]);
        assertTrue(overworld()[1].matches("2#64#2#o#Steve" + TIME + "chest"), overworld()[1]);
    }

    @Test
    void logSurvivesRestart() throws IOException {
        run("break Steve -5 64 -7 oak_log", "tp Alex the_end 0 64 0", "place Alex 1 2 3 obsidian");
        String[] before = overworld();
        // A new server on the same folder must reload each level's log: the overworld in the same
        // order, the end on its own, and the nether still empty.
        server.stop();

        server = new MinecraftServer(world);
        assertArrayEquals(before, overworld());
        assertTrue(log("the_end").getArray()[0].startsWith("1#2#3#p#Alex#"));
        assertEquals(0, log("the_nether").getArray().length);
    }

    @Test
    void formatterStampsAsConfigured() {
        LogRecord record = new LogRecord(Level.INFO, "msg");
        GriefFormatter formatter = new GriefFormatter();
        // "date" gives two-digit, two-digit, four-digit parts split by slashes. "TIME", accepted
        // despite its case, gives dot-separated pairs, "both" joins the two, and "none" leaves
        // only the message and newline.
        Config.DATE_AND_TIME.set("date");
        assertTrue(formatter.format(record).matches("\\[\\d\\d/\\d\\d/\\d{4}] msg\n"));
        Config.DATE_AND_TIME.set("TIME");
        assertTrue(formatter.format(record).matches("\\[\\d\\d\\.\\d\\d\\.\\d\\d] msg\n"));
        Config.DATE_AND_TIME.set("both");
        assertTrue(formatter.format(record).matches("\\[\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d] msg\n"));
        Config.DATE_AND_TIME.set("none");
        assertEquals("msg\n", formatter.format(record));
    }

    @Test
    void ignoreListsAndTogglesSkipEntries() {
        // Stone and dirt are ignored by default, so neither is logged.
        run("break Steve 1 1 1 stone", "place Steve 1 1 1 dirt");
        assertEquals(0, overworld().length);

        // Each toggle turns off one kind of event, and the next line tries all five kinds.
        Config.BROKEN_BLOCKS_ENABLED.set(false);
        Config.PLACED_BLOCKS_ENABLED.set(false);
        Config.CRAFTED_ITEMS_ENABLED.set(false);
        Config.RIGHT_CLICK_BLOCKS_ENABLED.set(false);
        Config.OPENED_CHESTS_ENABLED.set(false);
        run("break Steve 1 1 1 oak_log", "place Steve 1 1 1 torch", "craft Steve tnt", "click Steve 1 1 1 oak_door", "click Steve 1 1 1 chest");
        assertEquals(0, overworld().length);
    }

    @Test
    void onlyPlayersMainHandOnTheServerIsLogged() {
        BlockPos pos = new BlockPos(1, 64, 1);
        // The chest is set in the level first so that the clicks below have a block to read.
        BlockState chest = new BlockState(new Block(new ResourceLocation("chest")));
        server.level("overworld").setBlock(pos, chest);
        ServerPlayer steve = new ServerPlayer("Steve", server.level("overworld"));

        // The placer is a plain Entity, not a player; the clicks below use the off hand or the
        // client side, and none of the three events is logged.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, chest, new Entity("Enderman", server.level("overworld"))));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.OFF_HAND, pos, LogicalSide.SERVER));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(steve, InteractionHand.MAIN_HAND, pos, LogicalSide.CLIENT));
        assertEquals(0, overworld().length);
    }

    @Test
    void blockInBothRightClickListsIsLoggedTwice() {
        // A chest in the right-click list as well is logged once as r and once as o, in that
        // order.
        Config.LOGGED_RIGHT_CLICKED_BLOCKS.set(List.of("minecraft:chest"));
        run("click Steve 1 64 1 chest");
        assertEquals(2, overworld().length);
        assertTrue(overworld()[0].startsWith("1#64#1#r#") && overworld()[1].startsWith("1#64#1#o#"));
    }
}
