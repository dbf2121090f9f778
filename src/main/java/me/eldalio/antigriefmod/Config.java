/*
 * Declares the mod's server settings as a Forge config spec, built once in a static initializer
 * when the class loads. The builder groups values into five categories through matched push and
 * pop calls, and each define call returns a handle kept in a public static field that other code
 * reads later with get(). The on/off toggles default to true, the block and item lists default to
 * vanilla ids, and DATE_AND_TIME holds a mode string that GriefFormatter compares against.
 */
package me.eldalio.antigriefmod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Config {

    /**
     * Each category name becomes a section key in the generated config file once it is passed to
     * push below.
     */
    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_IGNORED = "ignoredBlocks";
    public static final String CATEGORY_CRAFTED = "craftedItems";
    public static final String CATEGORY_RIGHT_CLICKED = "rightClickedBlocks";
    public static final String CATEGORY_OPENED_CHESTS = "openedChests";

    /**
     * Assigned last in the static block, after every define call, so the spec it holds covers all
     * the values declared above.
     */
    public static ForgeConfigSpec SERVER_CONFIG;  // Config variables
    /**
     * The list settings hold namespaced ids such as "minecraft:tnt". Per their config comments,
     * the IGNORED lists name blocks to skip, while the LOGGED lists name the blocks or items to
     * record.
     */
    public static ConfigValue<List<String>> IGNORED_BROKEN_BLOCKS;
    public static ConfigValue<List<String>> IGNORED_PLACED_BLOCKS;
    public static ConfigValue<List<String>> LOGGED_CRAFTED_ITEMS;
    public static ConfigValue<List<String>> LOGGED_RIGHT_CLICKED_BLOCKS;
    public static ConfigValue<List<String>> LOGGED_OPENED_CHESTS;
    /**
     * One toggle per kind of event, and each defaults to true in the general category.
     */
    public static BooleanValue BROKEN_BLOCKS_ENABLED;
    public static BooleanValue PLACED_BLOCKS_ENABLED;
    public static BooleanValue CRAFTED_ITEMS_ENABLED;
    public static BooleanValue RIGHT_CLICK_BLOCKS_ENABLED;
    public static BooleanValue OPENED_CHESTS_ENABLED;
    /**
     * Holds a mode string, "both" by default. GriefFormatter accepts date, time and both in any
     * letter case, and any other value, including none, drops the stamp.
     */
    public static ConfigValue<String> DATE_AND_TIME;

    static {
        // Each default is wrapped in an ArrayList, which makes it a growable list rather than the
        // fixed-size view that Arrays.asList returns.
        final List<String> ignoredBlocks = new ArrayList<>(Arrays.asList(  // Default config values
                "minecraft:stone",
                "minecraft:dirt",
                "minecraft:grass_block"
        ));
        final List<String> loggedItems = new ArrayList<>(Arrays.asList(
                "minecraft:end_crystal",
                "minecraft:flint_and_steel",
                "minecraft:tnt"
        ));
        final List<String> rightClickedBlocks = new ArrayList<>(Arrays.asList(
                "minecraft:tnt",
                "minecraft:oak_door",
                "minecraft:spruce_door",
                "minecraft:birch_door",
                "minecraft:jungle_door",
                "minecraft:acacia_door",
                "minecraft:dark_oak_door"
        ));
        final List<String> loggedChests = new ArrayList<>(Arrays.asList(
                "minecraft:chest",
                "minecraft:ender_chest",
                "minecraft:trapped_chest"
        ));
        // Every push must be matched by a pop before the next push, or the next category would
        // nest inside the previous one.
        final ForgeConfigSpec.Builder SERVER_BUILDER = new ForgeConfigSpec.Builder();
        //Adds a comment to the config and sets the first category
        SERVER_BUILDER.comment("General Settings").push(CATEGORY_GENERAL);

        BROKEN_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, broken blocks will be logged.").define("broken blocks enabled", true);
        PLACED_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, placed blocks will be logged.").define("placed blocks enabled", true);
        CRAFTED_ITEMS_ENABLED = SERVER_BUILDER.comment("If true, crafted items in the craftedItems list will be logged.").define("crafted items enabled", true);
        RIGHT_CLICK_BLOCKS_ENABLED = SERVER_BUILDER.comment("If true, right clicked blocks in the rightClickedBlocks list will be logged.").define("right-clicked blocks enabled", true);
        OPENED_CHESTS_ENABLED = SERVER_BUILDER.comment("If true, opened chests in the openedChests list will be logged.").define("opened chests enabled", true);
        DATE_AND_TIME = SERVER_BUILDER.comment("Show date and time in griefers log. Options: date, time, both, none. (change this if you want to reduce file size)").define("date and time", "both");

        SERVER_BUILDER.pop();

        SERVER_BUILDER.comment("Ignored Blocks").push(CATEGORY_IGNORED);

        // Both ignore lists receive the same ignoredBlocks object as their default, so they start
        // out with identical contents.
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

        // Entries need the mod namespace prefix, such as ironchest:iron_chest, because ids are
        // given in namespace:name form.
        LOGGED_OPENED_CHESTS = SERVER_BUILDER.comment("Put all the types of chests in your modpack here. (dont forget the 'modpackname:' (example: ironchest:iron_chest))").define("opened chests", loggedChests);

        SERVER_BUILDER.pop();
        // build() is called only after the final pop, so every category is closed when the spec is
        // created.
        SERVER_CONFIG = SERVER_BUILDER.build();
    }
}
