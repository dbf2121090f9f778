/*
 * Registers one command tree under the literal "griefcheck" that reads a per-dimension log and
 * prints matching entries back to the command source. The log is a String array held in a world
 * capability, and each entry is '#'-separated: x, y, z, an action code, then further fields. Each
 * executes lambda takes a position from its arguments or, when they are left out, from the
 * source's func_197022_f result. It then calls a get* handler, which picks a world and hands off
 * to griefPrint, either directly or through day/week date filters and 3x3x3 or column sweeps.
 * Every lookup rescans the whole array, so cost grows with log size times the number of positions
 * queried.
 */
package me.eldalio.grieflogger;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;
import java.util.Objects;

import me.eldalio.grieflogger.capability.ModCapabilityImpl;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.KeybindTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Holds no state of its own: every handler reads the capability array fresh on each call, so
 * output always reflects the log at the moment the command runs.
 */
@SuppressWarnings("SpellCheckingInspection")
public class GriefCommands {

    /**
     * All members are static, and the private constructor keeps the class from being instantiated.
     */
    private GriefCommands() {
    }

    /**
     * Builds the whole tree in a single register call. Brigadier matches literals and arguments
     * left to right, and each complete path ends in an executes lambda that receives the parsed
     * values. The "mm/dd/yy" arguments use StringArgumentType.string(), which does not accept '/'
     * in an unquoted word, so a date has to be typed in quotes, for example "03/02/21".
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The single requires predicate on the root node applies to every branch below it.
        // Argument ranges are enforced by Brigadier before any handler runs: y is 1..256, min-y is
        // 1..255 and max-y is 2..256. In the coordinate-free forms, x and z go through Math.floor
        // while y is only cast, so an x of -0.5 becomes -1 but a y of 64.9 becomes 64. If the
        // func_197022_f result is null, requireNonNull stops the command with a
        // NullPointerException.
        dispatcher.register(
                Commands.func_197057_a("griefcheck")
                        .requires(source -> source.func_197034_c(2))
                        .then(Commands.func_197057_a("block")
                                .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                        .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                        .executes(ctx -> getBlock(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z"))))))
                                .executes(ctx -> getBlock(ctx.getSource(), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                        )
                        .then(Commands.func_197057_a("3x3")
                                .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                        .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                        .executes(ctx -> get3x3(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z"))))))
                                .executes(ctx -> get3x3(ctx.getSource(), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                        )
                        .then(Commands.func_197057_a("y-level")
                                .then(Commands.func_197057_a("range")
                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                        .then(Commands.func_197056_a("min-y", IntegerArgumentType.integer(1, 255))
                                                                .then(Commands.func_197056_a("max-y", IntegerArgumentType.integer(2, 256))
                                                                        .executes(ctx -> getYRange(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "z"), IntegerArgumentType.getInteger(ctx, "min-y"), IntegerArgumentType.getInteger(ctx, "max-y")))))))
                                )
                                .then(Commands.func_197057_a("all")
                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                        .executes(ctx -> getYAll(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "z")))))
                                        .executes(ctx -> getYAll(ctx.getSource(), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                                )
                        )
                        .then(Commands.func_197057_a("time")
                                .then(Commands.func_197057_a("day")
                                        .then(Commands.func_197057_a("block")
                                                .then(Commands.func_197056_a("mm/dd/yy", StringArgumentType.string())
                                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                                .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                                        .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                                                .executes(ctx -> getDayBlock(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z")))))))
                                                .executes(ctx -> getDayBlock(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                                        )
                                        .then(Commands.func_197057_a("3x3")
                                                .then(Commands.func_197056_a("mm/dd/yy", StringArgumentType.string())
                                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                                .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                                        .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                                                .executes(ctx -> getDay3x3(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z")))))))
                                                .executes(ctx -> getDay3x3(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                                        )
                                )
                                .then(Commands.func_197057_a("week")
                                        .then(Commands.func_197057_a("block")
                                                .then(Commands.func_197056_a("mm/dd/yy", StringArgumentType.string())
                                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                                .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                                        .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                                                .executes(ctx -> getWeekBlock(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z")))))))
                                                .executes(ctx -> getWeekBlock(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                                        )
                                        .then(Commands.func_197057_a("3x3")
                                                .then(Commands.func_197056_a("mm/dd/yy", StringArgumentType.string())
                                                        .then(Commands.func_197056_a("x", IntegerArgumentType.integer())
                                                                .then(Commands.func_197056_a("y", IntegerArgumentType.integer(1, 256))
                                                                        .then(Commands.func_197056_a("z", IntegerArgumentType.integer())
                                                                                .executes(ctx -> getWeek3x3(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), IntegerArgumentType.getInteger(ctx, "x"), IntegerArgumentType.getInteger(ctx, "y"), IntegerArgumentType.getInteger(ctx, "z")))))))
                                                .executes(ctx -> getWeek3x3(ctx.getSource(), StringArgumentType.getString(ctx, "mm/dd/yy"), (int) Math.floor(Objects.requireNonNull(ctx.getSource().func_197022_f()).func_226277_ct_()), (int) ctx.getSource().func_197022_f().func_226278_cu_(), (int) Math.floor(ctx.getSource().func_197022_f().func_226281_cx_())))
                                        )
                                )
                        )
                        .then(Commands.func_197057_a("clear-log")
                                .then(Commands.func_197057_a("yes")
                                        .executes(ctx -> clearLog(ctx.getSource()))))
                        .then(Commands.func_197057_a("get-log-length")
                                .executes(ctx -> getLogLength(ctx.getSource())))
        );
    }

    /**
     * Reports how many entries the chosen world's log holds. The result only appears if the
     * capability is present; otherwise the command still returns 1 with no count shown.
     */
    private static int getLogLength(CommandSource source) {
        World world = source.func_197023_e();
        // World choice repeated in every handler: it starts from func_197023_e. When the
        // func_197022_f result is a PlayerEntity, that entity's field_70170_p is used instead.
        // Otherwise a notice is sent before searching.
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // The count is the raw array length, so duplicate entries are counted once per copy.
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(cap -> source.func_197030_a(new KeybindTextComponent(TextFormatting.GOLD + "The log for this dimension contains " + cap.getArray().length + " items."), true));
        return 1;
    }

    /**
     * Empties the chosen world's log by replacing the stored array with a zero-length one.
     */
    private static int clearLog(CommandSource source) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(cap -> cap.setArray(new String[0]));
        // This confirmation is sent whether or not the capability was present, so it does not
        // prove anything was actually cleared.
        source.func_197030_a(new KeybindTextComponent(TextFormatting.GOLD + "The log for this dimension has been cleared."), true);
        return 1;
    }

    /**
     * Single-position lookup: all entries at exactly (x, y, z) are printed through griefPrint with
     * no date filter.
     */
    private static int getBlock(CommandSource source, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        griefPrint(source, world, x, y, z);
        return 1;
    }

    /**
     * Sweeps the 27 positions of the cube centred on (x, y, z). It prints layer y first, then y +
     * 1, then y - 1, and within each layer the same nine x/z offsets. Output is grouped by
     * position in that order, not by log order across positions.
     */
    private static int get3x3(CommandSource source, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // +-0
        griefPrint(source, world, x, y, z);
        // Each call does its own full scan of the log, so one 3x3 command scans the array 27
        // times.
        griefPrint(source, world, x, y, z + 1);
        griefPrint(source, world, x, y, z - 1);
        griefPrint(source, world, x + 1, y, z);
        griefPrint(source, world, x + 1, y, z + 1);
        griefPrint(source, world, x + 1, y, z - 1);
        griefPrint(source, world, x - 1, y, z);
        griefPrint(source, world, x - 1, y, z + 1);
        griefPrint(source, world, x - 1, y, z - 1);
        // + 1
        griefPrint(source, world, x, y + 1, z);
        griefPrint(source, world, x, y + 1, z + 1);
        griefPrint(source, world, x, y + 1, z - 1);
        griefPrint(source, world, x + 1, y + 1, z);
        griefPrint(source, world, x + 1, y + 1, z + 1);
        griefPrint(source, world, x + 1, y + 1, z - 1);
        griefPrint(source, world, x - 1, y + 1, z);
        griefPrint(source, world, x - 1, y + 1, z + 1);
        griefPrint(source, world, x - 1, y + 1, z - 1);
        // - 1
        griefPrint(source, world, x, y - 1, z);
        griefPrint(source, world, x, y - 1, z + 1);
        griefPrint(source, world, x, y - 1, z - 1);
        griefPrint(source, world, x + 1, y - 1, z);
        griefPrint(source, world, x + 1, y - 1, z + 1);
        griefPrint(source, world, x + 1, y - 1, z - 1);
        griefPrint(source, world, x - 1, y - 1, z);
        griefPrint(source, world, x - 1, y - 1, z + 1);
        griefPrint(source, world, x - 1, y - 1, z - 1);
        return 1;
    }

    /**
     * Prints the column at (x, z) from minY through maxY inclusive, bottom to top. With min-y 10
     * and max-y 12 it queries y = 10, 11 and 12.
     */
    private static int getYRange(CommandSource source, int x, int z, int minY, int maxY) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // The bound maxY + 1 makes the top inclusive. If minY is greater than maxY the loop never
        // runs and nothing is printed, since the two arguments are not checked against each other.
        for (int i = minY; i < maxY + 1; i++) {
            griefPrint(source, world, x, i, z);
        }
        return 1;
    }

    /**
     * Prints the full column at (x, z) for y = 1..256, the same span the y arguments accept
     * elsewhere.
     */
    private static int getYAll(CommandSource source, int x, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // That is 256 griefPrint calls, each a full log scan, so this is the heaviest lookup in
        // the tree.
        for (int i = 1; i < 257; i++) {
            griefPrint(source, world, x, i, z);
        }
        return 1;
    }

    /**
     * Prints entries at one position whose date field starts with the given day string.
     */
    private static int getDayBlock(CommandSource source, String day, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // The day string is passed through unchanged; matching happens by exact text comparison
        // inside time3x3PrintDay.
        time3x3PrintDay(source, world, day, x, y, z);
        return 1;
    }

    /**
     * Same day filter as getDayBlock, applied across the 27 positions of the cube around (x, y,
     * z).
     */
    private static int getDay3x3(CommandSource source, String day, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        print3x3TimeDay(source, world, day, x, y, z);
        return 1;
    }

    /**
     * Prints entries at one position that fall within the seven days ending at the given date.
     */
    private static int getWeekBlock(CommandSource source, String day, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        // The date string is parsed again inside time3x3PrintWeek for every entry that matches the
        // position.
        time3x3PrintWeek(source, world, day, x, y, z);
        return 1;
    }

    /**
     * Same week filter as getWeekBlock, applied across the 27 positions of the cube around (x, y,
     * z).
     */
    private static int getWeek3x3(CommandSource source, String day, int x, int y, int z) {
        World world = source.func_197023_e();
        if (source.func_197022_f() instanceof PlayerEntity) {
            world = source.func_197022_f().field_70170_p;
        } else {
            source.func_197030_a(new KeybindTextComponent("Searching in the overworld..."), true);
        }
        print3x3TimeWeek(source, world, day, x, y, z);
        return 1;
    }

    /**
     * Prints each log entry whose coordinates match exactly, in log order, or only those of them
     * given as entries. Nothing is printed if the world has no capability or no entry matches.
     */
    private static void griefPrint(CommandSource source, World world, int x, int y, int z, String... entries) {
        // If the world has no such capability, ifPresent skips the body and the call prints
        // nothing.
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(cap -> {
            String[] array = cap.getArray();
            for (String s : array) {
                // The trailing '#' in the prefix stops a near miss. For example, a query at 10 64
                // -3 builds "10#64#-3#", which does not match an entry starting "10#64#-30#". When
                // entries is non-empty, an entry must also be an exact string match for one of
                // them. Each copy of a duplicated entry in the log is printed separately.
                if (s.startsWith(x + "#" + y + "#" + z + "#") && (entries.length == 0 || Arrays.asList(entries).contains(s))) {
                    // After the split, index 3 holds the action code and indexes 4, 5 and 6 are
                    // placed into the message. An entry with fewer than seven fields would make
                    // the indexing below throw.
                    String[] split = s.split("#");
                    String activity = "";
                    // The four codes map to fixed verbs. Any other code leaves activity empty, so
                    // the line is still printed with an empty verb.
                    if (split[3].equals("b"))
                        activity = "broke";
                    if (split[3].equals("p"))
                        activity = "placed";
                    if (split[3].equals("r"))
                        activity = "right-clicked";
                    if (split[3].equals("o"))
                        activity = "opened";
                    // The message reads as field 4, the verb, field 6, "on" field 5, then "at"
                    // with the queried coordinates. The coordinates come from the query arguments,
                    // not from the entry's own text.
                    source.func_197030_a(new KeybindTextComponent(TextFormatting.GOLD + "" + split[4] + TextFormatting.YELLOW + " " + activity + " " + TextFormatting.GOLD + split[6] + TextFormatting.YELLOW + " on " + TextFormatting.GOLD + split[5] + TextFormatting.YELLOW + " at " + TextFormatting.GOLD + x + " " + y + " " + z), true);
                }
            }
        });
    }

    /**
     * Scans the log at one position and prints each entry whose date prefix equals the given day.
     */
    private static void time3x3PrintDay(CommandSource source, World world, String day, int x, int y, int z) {
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(cap -> {
            String[] array = cap.getArray();
            for (String s : array) {
                // Only entries at this exact position are tested; the same trailing-'#' prefix
                // rule as in griefPrint applies.
                if (s.startsWith(x + "#" + y + "#" + z + "#")) {
                    String[] split = s.split("#");
                    String time = split[5];
                    // Backslashes are removed before comparing, so a field 5 that starts
                    // "03\/02\/21" becomes "03/02/21".
                    String newTime = time.replace("\\", "");
                    // Only the first eight characters are compared. They must match the day
                    // argument exactly, including zero padding, so "3/2/21" never matches
                    // "03/02/21".
                    String finalTime = newTime.substring(0, 8);
                    if (day.equals(finalTime)) {
                        // The matching entry is passed back to griefPrint, which rescans the whole
                        // log and prints every entry equal to this string. griefPrint's position
                        // test must also pass, and it always does here because the position is
                        // unchanged.
                        griefPrint(source, world, x, y, z, s);
                    }
                }
            }
        });
    }

    /**
     * Applies the day filter to each of the 27 cube positions, in the same layer order as get3x3:
     * y, then y + 1, then y - 1.
     */
    private static void print3x3TimeDay(CommandSource source, World world, String day, int x, int y, int z) {
        time3x3PrintDay(source, world, day, x, y, z);
        time3x3PrintDay(source, world, day, x, y, z + 1);
        time3x3PrintDay(source, world, day, x, y, z - 1);
        time3x3PrintDay(source, world, day, x + 1, y, z);
        time3x3PrintDay(source, world, day, x + 1, y, z + 1);
        time3x3PrintDay(source, world, day, x + 1, y, z - 1);
        time3x3PrintDay(source, world, day, x - 1, y, z);
        time3x3PrintDay(source, world, day, x - 1, y, z + 1);
        time3x3PrintDay(source, world, day, x - 1, y, z - 1);
        // + 1
        time3x3PrintDay(source, world, day, x, y + 1, z);
        time3x3PrintDay(source, world, day, x, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x, y + 1, z - 1);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z - 1);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z - 1);
        // - 1
        time3x3PrintDay(source, world, day, x, y - 1, z);
        time3x3PrintDay(source, world, day, x, y - 1, z + 1);
        time3x3PrintDay(source, world, day, x, y - 1, z - 1);
        time3x3PrintDay(source, world, day, x + 1, y - 1, z);
        time3x3PrintDay(source, world, day, x + 1, y - 1, z + 1);
        time3x3PrintDay(source, world, day, x + 1, y - 1, z - 1);
        time3x3PrintDay(source, world, day, x - 1, y - 1, z);
        time3x3PrintDay(source, world, day, x - 1, y - 1, z + 1);
        time3x3PrintDay(source, world, day, x - 1, y - 1, z - 1);
    }

    /**
     * Prints entries at one position whose date field falls on one of seven consecutive days
     * ending at the given date, checking the days from newest to oldest.
     */
    private static void time3x3PrintWeek(CommandSource source, World world, String day, int x, int y, int z) {
        world.getCapability(ModCapabilityImpl.MOD_CAPABILITY).ifPresent(cap -> {
            String[] array = cap.getArray();
            for (String s : array) {
                if (s.startsWith(x + "#" + y + "#" + z + "#")) {
                    String[] split = s.split("#");
                    // The date is read by fixed character positions: 0-1 for the month, 3-4 for
                    // the day and 6-7 for the year. The separator characters are not checked.
                    int month = Integer.parseInt(day.substring(0, 2));
                    // The day is raised by one because the loop below decrements before building
                    // its first date. That way the first date checked is the given day itself.
                    int date = Integer.parseInt(day.substring(3, 5)) + 1;
                    // The year stays two-digit, so for example 21 remains 21 and is compared as
                    // "21".
                    int year = Integer.parseInt(day.substring(6, 8));
                    // The seven-day walk only happens for an eight-character date string.
                    if (day.length() == 8) {
                        // walk back over the seven days ending at the given date
                        for (int i = 0; i < 7; i++) {
                            date -= 1;
                                // When the day reaches zero, the walk steps back one month and
                                // takes that month's last day. Trace for "03/02/21": the dates are
                                // 03/02/21, then 03/01/21, then 02/28/21 (since 21 % 4 is 1,
                                // February gets 28 days), then 02/27 down to 02/24.
                                if (date == 0) {
                                    month -= 1;
                                    // Rolls back across a year boundary. For example, "01/01/21"
                                    // checks 01/01/21 and then 12/31/20.
                                    if (month == 0) {
                                        month = 12;
                                        year -= 1;
                                    }
                                    if (month == 2) {
                                        // February's length is decided by the two-digit year
                                        // alone: 24 gives 29 days and 23 gives 28.
                                        if (year % 4 == 0) {
                                            date = 29;
                                        } else {
                                            date = 28;
                                        }
                                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                                        date = 30;
                                    } else {
                                        date = 31;
                                    }
                                }
                            // Zero padding rebuilds the date in the same mm/dd/yy shape as the
                            // stored field, so the comparison can be plain text. For example,
                            // month 2 and day 5 become "02/05".
                            String dMonth = String.format("%02d", month);
                            String dDate = String.format("%02d", date);
                            String dYear = String.format("%02d", year);
                            String sFinalTime = dMonth + "/" + dDate + "/" + dYear;
                            // The log side is normalised the same way as in time3x3PrintDay:
                            // backslashes removed, first eight characters kept. An entry can match
                            // at most one of the seven days, so it is printed at most once from
                            // this loop.
                            if (sFinalTime.equals(split[5].replace("\\", "").substring(0, 8)))
                                griefPrint(source, world, x, y, z, s);
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the week filter to each of the 27 cube positions in the same layer order as get3x3.
     * That makes 27 separate scans of the log, each reparsing the date for every entry found at
     * its position.
     */
    private static void print3x3TimeWeek(CommandSource source, World world, String day, int x, int y, int z) {
        time3x3PrintWeek(source, world, day, x, y, z);
        time3x3PrintWeek(source, world, day, x, y, z + 1);
        time3x3PrintWeek(source, world, day, x, y, z - 1);
        time3x3PrintWeek(source, world, day, x + 1, y, z);
        time3x3PrintWeek(source, world, day, x + 1, y, z + 1);
        time3x3PrintWeek(source, world, day, x + 1, y, z - 1);
        time3x3PrintWeek(source, world, day, x - 1, y, z);
        time3x3PrintWeek(source, world, day, x - 1, y, z + 1);
        time3x3PrintWeek(source, world, day, x - 1, y, z - 1);
        // + 1
        time3x3PrintWeek(source, world, day, x, y + 1, z);
        time3x3PrintWeek(source, world, day, x, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x, y + 1, z - 1);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z - 1);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z - 1);
        // - 1
        time3x3PrintWeek(source, world, day, x, y - 1, z);
        time3x3PrintWeek(source, world, day, x, y - 1, z + 1);
        time3x3PrintWeek(source, world, day, x, y - 1, z - 1);
        time3x3PrintWeek(source, world, day, x + 1, y - 1, z);
        time3x3PrintWeek(source, world, day, x + 1, y - 1, z + 1);
        time3x3PrintWeek(source, world, day, x + 1, y - 1, z - 1);
        time3x3PrintWeek(source, world, day, x - 1, y - 1, z);
        time3x3PrintWeek(source, world, day, x - 1, y - 1, z + 1);
        time3x3PrintWeek(source, world, day, x - 1, y - 1, z - 1);
    }

}
