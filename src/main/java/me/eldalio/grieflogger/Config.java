/*
 * Declares the server-side grief-logging settings as one ForgeConfigSpec: five on/off switches, a
 * date-and-time format string, and five lists of namespace:path ids that say which blocks, items
 * and chests are ignored or logged. A static initializer builds everything once, when the class is
 * first loaded. It fills each public static handle in turn and sets SERVER_CONFIG last. Other code
 * reads settings through those handles, which carry file values only after Forge has registered
 * and loaded the spec.
 */
package me.eldalio.grieflogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Config {

    /**
     * Each constant names the TOML section that the static block pushes. Renaming one moves its
     * settings under a new section, so values already saved under the old name are no longer read.
     */
    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_IGNORED = "ignoredBlocks";
    public static final String CATEGORY_CRAFTED = "craftedItems";
    public static final String CATEGORY_RIGHT_CLICKED = "rightClickedBlocks";
    public static final String CATEGORY_OPENED_CHESTS = "openedChests";



    /**
     * Assigned as the final step of the static block, after every value below has been defined on
     * the builder.
     */
    public static ForgeConfigSpec SERVER_CONFIG;


    /**
     * Entries use the namespace:path form of the defaults, such as "minecraft:stone". The two
     * ignore lists exclude matches from logging, while the other three name what gets logged.
     */
    public static ForgeConfigSpec.ConfigValue<List<String>> IGNORED_BROKEN_BLOCKS;
    public static ForgeConfigSpec.ConfigValue<List<String>> IGNORED_PLACED_BLOCKS;
    public static ForgeConfigSpec.ConfigValue<List<String>> LOGGED_CRAFTED_ITEMS;
    public static ForgeConfigSpec.ConfigValue<List<String>> LOGGED_RIGHT_CLICKED_BLOCKS;
    public static ForgeConfigSpec.ConfigValue<List<String>> LOGGED_OPENED_CHESTS;


    /**
     * All five switches default to true, so every kind of event is logged until a server owner
     * turns it off.
     */
    public static ForgeConfigSpec.BooleanValue BROKEN_BLOCKS_ENABLED;
    public static ForgeConfigSpec.BooleanValue PLACED_BLOCKS_ENABLED;
    public static ForgeConfigSpec.BooleanValue CRAFTED_ITEMS_ENABLED;
    public static ForgeConfigSpec.BooleanValue RIGHT_CLICK_BLOCKS_ENABLED;
    public static ForgeConfigSpec.BooleanValue OPENED_CHESTS_ENABLED;
    /**
     * Defaults to "both". The config comment offers date, time, both and none as the values to
     * use.
     */
    public static ForgeConfigSpec.ConfigValue<String> DATE_AND_TIME;


    static {

        // The default for both ignore lists below.
        ArrayList<String> ignoredBlocks = new ArrayList<>(Arrays.asList(
                "minecraft:stone",
                "minecraft:dirt",
                "minecraft:grass_block"
        ));

        // Default for the crafted-items list: end crystals, flint and steel, and TNT.
        ArrayList<String> loggedItems = new ArrayList<>(Arrays.asList(
                "minecraft:end_crystal",
                "minecraft:flint_and_steel",
                "minecraft:tnt"
        ));

        // Default right-click list: TNT plus six wooden door types, each listed on its own because
        // every door has a separate id.
        ArrayList<String> rightClickedBlocks = new ArrayList<>(Arrays.asList(
                "minecraft:tnt",
                "minecraft:oak_door",
                "minecraft:spruce_door",
                "minecraft:birch_door",
                "minecraft:jungle_door",
                "minecraft:acacia_door",
                "minecraft:dark_oak_door"
        ));

        // Default chest list covers the three chest ids shown. Chests from other mods must be
        // added by the server owner.
        ArrayList<String> loggedChests = new ArrayList<>(Arrays.asList(
                "minecraft:chest",
                "minecraft:ender_chest",
                "minecraft:trapped_chest"
        ));

        // Every push below is matched by a pop before the next push, so each value lands in the
        // section opened just before it and the builder is back at the top level when build is
        // called.
        ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
        // Values defined up to the next pop get keys inside this section, for example
        // general."broken blocks enabled".
        SERVER_BUILDER.comment("General Settings").push(CATEGORY_GENERAL);
        BROKEN_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, broken blocks will be logged.").define("broken blocks enabled", true);
        PLACED_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, placed blocks will be logged.").define("placed blocks enabled", true);
        CRAFTED_ITEMS_ENABLED = SERVER_BUILDER.comment("If true, crafted items in the craftedItems list will be logged.").define("crafted items enabled", true);
        RIGHT_CLICK_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, right clicked blocks in the rightClickedBlocks list will be logged.").define("right-clicked blocks enabled", true);
        OPENED_CHESTS_ENABLED = SERVER_BUILDER.comment("If true, opened chests in the openedChests list will be logged.").define("opened chests enabled", true);
        DATE_AND_TIME = SERVER_BUILDER.comment("Show date and time in griefers log. Options: date, time, both, none. (change this if you want to reduce file size)").define("date and time", "both");
        SERVER_BUILDER.pop();

        SERVER_BUILDER.comment("Ignored Blocks").push(CATEGORY_IGNORED);
        IGNORED_BROKEN_BLOCKS = SERVER_BUILDER.comment("Put the blocks you don't want to get logged when broken here.").define("ignored broken blocks", ignoredBlocks);
        IGNORED_PLACED_BLOCKS = SERVER_BUILDER.comment("Put the blocks you don't want to get logged when placed here.").define("ignored placed blocks", ignoredBlocks);
        SERVER_BUILDER.pop();

        SERVER_BUILDER.comment("Crafted Items").push(CATEGORY_CRAFTED);
        LOGGED_CRAFTED_ITEMS = SERVER_BUILDER.comment("Put the items you want to be logged when crafted here.").define("crafted items", loggedItems);
        SERVER_BUILDER.pop();

        SERVER_BUILDER.comment("Right Clicked Blocks").push(CATEGORY_RIGHT_CLICKED);
        LOGGED_RIGHT_CLICKED_BLOCKS = SERVER_BUILDER.comment("Put the blocks you want to be logged when right clicked here. Also logs the item its right clicked with.").define("logged right clicked blocks", rightClickedBlocks);
        SERVER_BUILDER.pop();

        SERVER_BUILDER.comment("Opened Chests").push(CATEGORY_OPENED_CHESTS);
        LOGGED_OPENED_CHESTS = SERVER_BUILDER.comment("Put all the types of chests in your modpack here. (dont forget the 'modpackname:' (example: ironchest:iron_chest))").define("opened chests", loggedChests);
        SERVER_BUILDER.pop();

        // Everything defined above becomes part of this one spec.
        SERVER_CONFIG = SERVER_BUILDER.build();
    }

}
