/*
 * Registers a "griefcheck" command tree, gated by permission level 2, and answers its queries from
 * a per-level log of '#'-separated entries. Each query handler picks a level, then checks one
 * position or a set of positions. Each check reads the level capability's in-memory array, then
 * the first line of every regular file under CreateFile.dimensionDir, and sends matching entries
 * through xyzCorrector to print. The day and week queries also filter on the date held in field 5
 * of an entry; the week query builds the seven dates ending on the given one. The remaining
 * subcommands report the array length, empty the array, or hand the level to CreateFile.
 */
package me.eldalio.grieflogger.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import me.eldalio.grieflogger.GriefLogger;
import me.eldalio.grieflogger.utils.CreateFile;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.KeybindComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import static com.mojang.brigadier.arguments.IntegerArgumentType.getInteger;
import static com.mojang.brigadier.arguments.IntegerArgumentType.integer;
import static com.mojang.brigadier.arguments.StringArgumentType.string;
import static me.eldalio.grieflogger.capability.ModCapabilityImpl.MOD_CAPABILITY;

public class GriefCommands {

    /**
     * Private so that no instance is made; every member is static and the class keeps no state
     * between commands.
     */
    private GriefCommands() {
    }

    /**
     * Short forms and xyzCorrector together: a player at x 10.7 gives (int) 10, minus one is 9,
     * and xyzCorrector adds one back, so stored x 10 is matched. At x -3.4 the cast truncates
     * toward zero to -3, minus one is -4, and a negative x is not shifted, so stored -4 is
     * matched. The player's y is cast with no offset. Every handler returns 1 whatever it finds.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only sources that pass m_6761_(2) get the command. The short forms take the position
        // from m_81373_(), minus one on the first and third axes. requireNonNull throws there when
        // m_81373_() is null. The y arguments are limited to 1..256. For range, min-y is 1..255
        // and max-y is 2..256, but nothing checks that min-y <= max-y. output-to-file and
        // clear-log run only with the literal "yes" after them. The bare literal has no executes.
        dispatcher.register(Commands.m_82127_("griefcheck")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("block")
                        .then(Commands.m_82129_("x", integer())
                                .then(Commands.m_82129_("y", integer(1, 256))
                                        .then(Commands.m_82129_("z", integer())
                                                .executes(context -> getBlock(context.getSource(), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                        .executes(context -> getBlock(context.getSource(), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1)))
                .then(Commands.m_82127_("3x3")
                        .then(Commands.m_82129_("x", integer())
                                .then(Commands.m_82129_("y", integer(1, 256))
                                        .then(Commands.m_82129_("z", integer())
                                                .executes(context -> get3x3(context.getSource(), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                        .executes(context -> get3x3(context.getSource(), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1)))
                .then(Commands.m_82127_("y-level")
                        .then(Commands.m_82127_("range")
                                .then(Commands.m_82129_("x", integer())
                                        .then(Commands.m_82129_("z", integer())
                                                .then(Commands.m_82129_("min-y", integer(1, 255))
                                                        .then(Commands.m_82129_("max-y", integer(2, 256))
                                                                .executes(context -> getYRange(context.getSource(), getInteger(context, "x"), getInteger(context, "z"), getInteger(context, "min-y"), getInteger(context, "max-y"))))))))
                        .then(Commands.m_82127_("all")
                                .then(Commands.m_82129_("x", integer())
                                        .then(Commands.m_82129_("z", integer())
                                                .executes(context -> getYAll(context.getSource(), getInteger(context, "x"), getInteger(context, "z")))))
                                .executes(context -> getYAll(context.getSource(), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20189_() - 1))))
                .then(Commands.m_82127_("time")
                        .then(Commands.m_82127_("day")
                                .then(Commands.m_82127_("block")
                                        .then(Commands.m_82129_("mm/dd/yy", string())
                                                .then(Commands.m_82129_("x", integer())
                                                        .then(Commands.m_82129_("y", integer(1, 256))
                                                                .then(Commands.m_82129_("z", integer())
                                                                        .executes(context -> getDayBlock(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                                                .executes(context -> getDayBlock(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1))))
                                .then(Commands.m_82127_("3x3")
                                        .then(Commands.m_82129_("mm/dd/yy", string())
                                                .then(Commands.m_82129_("x", integer())
                                                        .then(Commands.m_82129_("y", integer(1, 256))
                                                                .then(Commands.m_82129_("z", integer())
                                                                        .executes(context -> getDay3x3(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                                                .executes(context -> getDay3x3(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1)))))
                        .then(Commands.m_82127_("week")
                                .then(Commands.m_82127_("block")
                                        .then(Commands.m_82129_("mm/dd/yy", string())
                                                .then(Commands.m_82129_("x", integer())
                                                        .then(Commands.m_82129_("y", integer(1, 256))
                                                                .then(Commands.m_82129_("z", integer())
                                                                        .executes(context -> getWeekBlock(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                                                .executes(context -> getWeekBlock(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1))))
                                .then(Commands.m_82127_("3x3")
                                        .then(Commands.m_82129_("mm/dd/yy", string())
                                                .then(Commands.m_82129_("x", integer())
                                                        .then(Commands.m_82129_("y", integer(1, 256))
                                                                .then(Commands.m_82129_("z", integer())
                                                                        .executes(context -> getWeek3x3(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), getInteger(context, "x"), getInteger(context, "y"), getInteger(context, "z"))))))
                                                .executes(context -> getWeek3x3(context.getSource(), StringArgumentType.getString(context, "mm/dd/yy"), (int) Objects.requireNonNull(context.getSource().m_81373_()).m_20185_() - 1, (int) context.getSource().m_81373_().m_20186_(), (int) context.getSource().m_81373_().m_20189_() - 1))))))
                .then(Commands.m_82127_("output-to-file")
                        .then(Commands.m_82127_("yes")
                                .executes(context -> output(context.getSource()))))
                .then(Commands.m_82127_("clear-log")
                        .then(Commands.m_82127_("yes")
                                .executes(context -> clearLog(context.getSource()))))
                .then(Commands.m_82127_("get-log-length")
                        .executes(context -> getLogLength(context.getSource())))
        );
    }

    private static int getLogLength(CommandSourceStack source) {
        // Starts from the source's own level. When the source's entity is a Player, that player's
        // f_19853_ replaces it. Any other source, including one with no entity, keeps the source
        // level and is first sent "Searching in the overworld...". Every query handler except
        // output picks its level this way.
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        level.getCapability(MOD_CAPABILITY).ifPresent(handler -> {
            // Counts only the in-memory array; entries already written to files under the
            // dimension directory are not included. If the level has no capability, nothing is
            // sent and the command still returns 1.
            source.m_81354_(new KeybindComponent(ChatFormatting.GOLD + "" + "The log for this dimension contains " + handler.getArray().length + " items."), true);
        });
        return 1;
    }

    /**
     * Empties the in-memory array of the level chosen as the query handlers choose it. Entries
     * already written to files stay. The confirmation is sent even when the level has no
     * capability.
     */
    private static int clearLog(CommandSourceStack source) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // Sets a fresh empty array rather than null, so a later output passes its null check and
        // still calls createFile.
        level.getCapability(MOD_CAPABILITY).ifPresent(handler -> handler.setArray(new String[0]));
        source.m_81354_(new KeybindComponent(ChatFormatting.GOLD + "" + "The log for this dimension has been cleared."), true);
        return 1;
    }

    private static int output(CommandSourceStack source) {
        // Unlike the other handlers, this one always uses the source's level, even when the source
        // is a player.
        ServerLevel world = source.m_81372_();
        world.getCapability(MOD_CAPABILITY).ifPresent(handler -> {
            // The name shown to the user is formatted here from the current clock by
            // GriefLogger.fileDtf. It is computed apart from CreateFile.createFile, which is given
            // only the world.
            String fileName = GriefLogger.fileDtf.format(LocalDateTime.now());
            // A null array sends the red message and skips createFile, but an empty array still
            // calls it. When the level has no capability, no message at all is sent.
            if (handler.getArray() != null) {
                CreateFile.createFile(world);
                source.m_81354_(new KeybindComponent(ChatFormatting.GOLD + "" + "The log for this dimension has been placed in a file called " + fileName + "."), true);
            } else {
                source.m_81354_(new KeybindComponent(ChatFormatting.RED + "" + "There is nothing to log"), true);
            }
        });
        return 1;
    }

    private static int getBlock(CommandSourceStack source, int x, int y, int z) {
        // Only this handler catches exceptions. Anything thrown while searching is printed to
        // standard error and the command still returns 1; in the other handlers exceptions pass up
        // to the command dispatcher.
        try {
            Level level = source.m_81372_();
            if (source.m_81373_() instanceof Player) {
                level = source.m_81373_().f_19853_;
            } else {
                source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
            }
            griefPrint(source, level, x, y, z);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    private static int get3x3(CommandSourceStack source, int x, int y, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // The 27 calls cover the 3x3x3 cube with (x, y, z) at its centre: the nine columns at y,
        // then at y + 1, then at y - 1. Since y is 1..256, the cells reach y 0..257. Each
        // griefPrint walks the files again, so one command reads every log file 27 times.
        griefPrint(source, level, x, y, z);
        griefPrint(source, level, x, y, z + 1);
        griefPrint(source, level, x, y, z - 1);
        griefPrint(source, level, x + 1, y, z);
        griefPrint(source, level, x + 1, y, z + 1);
        griefPrint(source, level, x + 1, y, z - 1);
        griefPrint(source, level, x - 1, y, z);
        griefPrint(source, level, x - 1, y, z + 1);
        griefPrint(source, level, x - 1, y, z - 1);
        griefPrint(source, level, x, y + 1, z);
        griefPrint(source, level, x, y + 1, z + 1);
        griefPrint(source, level, x, y + 1, z - 1);
        griefPrint(source, level, x + 1, y + 1, z);
        griefPrint(source, level, x + 1, y + 1, z + 1);
        griefPrint(source, level, x + 1, y + 1, z - 1);
        griefPrint(source, level, x - 1, y + 1, z);
        griefPrint(source, level, x - 1, y + 1, z + 1);
        griefPrint(source, level, x - 1, y + 1, z - 1);
        griefPrint(source, level, x, y - 1, z);
        griefPrint(source, level, x, y - 1, z + 1);
        griefPrint(source, level, x, y - 1, z - 1);
        griefPrint(source, level, x + 1, y - 1, z);
        griefPrint(source, level, x + 1, y - 1, z + 1);
        griefPrint(source, level, x + 1, y - 1, z - 1);
        griefPrint(source, level, x - 1, y - 1, z);
        griefPrint(source, level, x - 1, y - 1, z + 1);
        griefPrint(source, level, x - 1, y - 1, z - 1);
        return 1;
    }

    private static int getYRange(CommandSourceStack source, int x, int z, int minY, int maxY) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // The range includes both ends: min-y 10 and max-y 12 check 10, 11 and 12. If min-y is
        // greater than max-y, the loop runs zero times and nothing is printed.
        for (int i = minY; i < maxY + 1; i++) {
            griefPrint(source, level, x, i, z);
        }
        return 1;
    }

    private static int getYAll(CommandSourceStack source, int x, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // Checks y 1 through 256 inclusive, the same range the y arguments allow. That is 256
        // griefPrint calls, and each walks the dimension directory.
        for (int i = 1; i < 257; i++) {
            griefPrint(source, level, x, i, z);
        }
        return 1;
    }

    private static int getDayBlock(CommandSourceStack source, String day, int x, int y, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // A single position only. time3x3PrintDay checks just the given block; getDay3x3 is the
        // one that covers the cube.
        time3x3PrintDay(source, level, day, x, y, z);
        return 1;
    }

    private static int getDay3x3(CommandSourceStack source, String day, int x, int y, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        print3x3TimeDay(source, level, day, x, y, z);
        return 1;
    }

    private static int getWeekBlock(CommandSourceStack source, String day, int x, int y, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        // A single position only, as in getDayBlock; getWeek3x3 covers the cube.
        time3x3PrintWeek(source, level, day, x, y, z);
        return 1;
    }

    private static int getWeek3x3(CommandSourceStack source, String day, int x, int y, int z) {
        Level level = source.m_81372_();
        if (source.m_81373_() instanceof Player) {
            level = source.m_81373_().f_19853_;
        } else {
            source.m_81354_(new KeybindComponent("Searching in the overworld..."), true);
        }
        print3x3TimeWeek(source, level, day, x, y, z);
        return 1;
    }

    private static void griefPrint(CommandSourceStack source, Level world, int x, int y, int z) {
        // With no capability on the level, nothing is searched, not even the files. A null array
        // skips straight to the files.
        world.getCapability(MOD_CAPABILITY).ifPresent(handler -> {
            if (handler.getArray() != null) {
                for (String line : handler.getArray()) {
                    xyzCorrector(source, x, y, z, line);
                }
            }
            // Files.walk descends into subdirectories, and try-with-resources closes the stream.
            // An IOException from the walk, such as a missing directory, is swallowed, and
            // whatever the array already printed stands.
            try (Stream<Path> paths = Files.walk(Paths.get(CreateFile.dimensionDir((ServerLevel) world)))) {
                // Results appear in chat in array order first, then in the order Files.walk yields
                // the files. That order is not sorted.
                paths.filter(Files::isRegularFile).forEach(path -> printFile(path, source, x, y, z));
            } catch (IOException ignored) {
            }
        });
    }

    private static void printFile(Path path, CommandSourceStack source, int x, int y, int z) {
        // Only the first line of each file is searched; later lines are never read. An IOException
        // on one file is printed, and the walk goes on to the next file.
        try (BufferedReader bufferedReader = Files.newBufferedReader(path)) {
            stringToArray(bufferedReader.readLine(), source, x, y, z);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stringToArray(String text, CommandSourceStack source, int x, int y, int z) {
        // Example: "[1#64#2#b#..., 3#70#4#p#...]" loses every bracket and splits on commas into
        // "1#64#2#b#..." and " 3#70#4#p#...". The loop then drops the leading space. A comma
        // inside an entry would split that entry in two.
        String[] oldGriefs = (text.replace("[", "").replace("]", "")).split(",");
        for (String line : oldGriefs) {
            // Only one leading space is removed; a second space would stay and stop the coordinate
            // prefix from matching.
            if (line.startsWith(" ")) {
                line = line.substring(1);
            }
            xyzCorrector(source, x, y, z, line);
        }
    }

    /**
     * The entries that griefPrint reads, in the same order: the given array, then the first line of
     * each regular file under CreateFile.dimensionDir, split as stringToArray splits it.
     */
    private static List<String> entries(Level world, String[] array) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and could
        // not take the file entries appended below.
        List<String> entries = new ArrayList<>(Arrays.asList(array));
        try (Stream<Path> paths = Files.walk(Paths.get(CreateFile.dimensionDir((ServerLevel) world)))) {
            for (Path path : paths.filter(Files::isRegularFile).toList()) {
                for (String line : Files.readAllLines(path).get(0).replace("[", "").replace("]", "").split(",")) {
                    entries.add(line.startsWith(" ") ? line.substring(1) : line);
                }
            }
        } catch (IOException ignored) {
        }
        return entries;
    }

    // Positive x and z are shifted by one before being matched against the stored entry
    private static void xyzCorrector(CommandSourceStack source, int x, int y, int z, String line) {
        if (x > 0 && z > 0) {
            if (line.startsWith((x + 1) + "#" + y + "#" + (z + 1) + "#")) {
                // The shifted coordinates are passed on, so the chat shows the position as stored
                // in the entry, not as the user typed it.
                print(source, x + 1, y, z + 1, line);
            }
        } else if (x > 0 && z < 0) {
            if (line.startsWith((x + 1) + "#" + y + "#" + z + "#")) {
                print(source, x + 1, y, z, line);
            }
        } else if (x < 0 && z > 0) {
            if (line.startsWith(x + "#" + y + "#" + (z + 1) + "#")) {
                print(source, x, y, z + 1, line);
            }
        } else if (line.startsWith(x + "#" + y + "#" + z + "#")) {
            print(source, x, y, z, line);
        }
    }

    private static void print(CommandSourceStack source, int x, int y, int z, String line) {
        // An entry needs at least seven '#'-separated fields. Fields 0 to 2 are the coordinates,
        // field 3 is the action code, and fields 4, 5 and 6 go into the message.
        String[] split = line.split("#");
        String type = "";
        // Only the codes b, p, r and o are recognised. Any other code leaves type empty, and the
        // message then shows two spaces in its place.
        if (split[3].equals("b")) {
            type = "broke";
        }
        if (split[3].equals("p")) {
            type = "placed";
        }
        if (split[3].equals("r")) {
            type = "right-clicked";
        }
        if (split[3].equals("o")) {
            type = "opened";
        }
        // The message reads: field 4, the action, field 6, "on" field 5, "at" the coordinates.
        // Each ChatFormatting + "" concatenation puts that colour's formatting code into the text.
        source.m_81354_(new KeybindComponent(ChatFormatting.GOLD + "" + split[4] + ChatFormatting.YELLOW + "" + " " + type + " " + ChatFormatting.GOLD + "" + split[6] + ChatFormatting.YELLOW + "" + " on " + ChatFormatting.GOLD + "" + split[5] + ChatFormatting.YELLOW + "" + " at " + ChatFormatting.GOLD + "" + x + " " + y + " " + z), true);
    }

    /**
     * Keeps only entries at (x, y, z) shifted as xyzCorrector does. Their field 5, with backslashes
     * removed, must start with the given date. Example: "03/02/21". Each matching entry, from both
     * stores, is printed once by xyzCorrector. Unlike griefPrint, the array is iterated without a
     * null check.
     */
    private static void time3x3PrintDay(CommandSourceStack source, Level world, String day, int x, int y, int z) {
        world.getCapability(MOD_CAPABILITY).ifPresent(handler -> {
            for (String line : entries(world, handler.getArray())) {
                // This prefix equals the one xyzCorrector builds for every sign combination of x
                // and z. So field 5 is read only for entries at this position, and every entry
                // passing both checks is printed.
                if (line.startsWith((x > 0 && z != 0 ? x + 1 : x) + "#" + y + "#" + (z > 0 && x != 0 ? z + 1 : z) + "#")) {
                    String[] split = line.split("#");

                    // Removing backslashes turns "03\/02\/21" into "03/02/21". The first eight
                    // characters must then equal the typed date exactly, so an unpadded "3/2/21"
                    // matches nothing.
                    if (day.equals((split[5].replace("\\", "")).substring(0, 8))) {
                        xyzCorrector(source, x, y, z, line);
                    }
                }
            }
        });
    }

    /**
     * The same 27-cell cube, in the same order as get3x3. Each call rebuilds the entry list and so
     * reads every file again.
     */
    private static void print3x3TimeDay(CommandSourceStack source, Level world, String day, int x, int y, int z) {
        time3x3PrintDay(source, world, day, x, y, z);
        time3x3PrintDay(source, world, day, x, y, z + 1);
        time3x3PrintDay(source, world, day, x, y, z - 1);
        time3x3PrintDay(source, world, day, x + 1, y, z);
        time3x3PrintDay(source, world, day, x + 1, y, z + 1);
        time3x3PrintDay(source, world, day, x + 1, y, z - 1);
        time3x3PrintDay(source, world, day, x - 1, y, z);
        time3x3PrintDay(source, world, day, x - 1, y, z + 1);
        time3x3PrintDay(source, world, day, x - 1, y, z - 1);
        time3x3PrintDay(source, world, day, x, y + 1, z);
        time3x3PrintDay(source, world, day, x, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x, y + 1, z - 1);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x + 1, y + 1, z - 1);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z + 1);
        time3x3PrintDay(source, world, day, x - 1, y + 1, z - 1);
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

    private static void time3x3PrintWeek(CommandSourceStack source, Level world, String day, int x, int y, int z) {
        world.getCapability(MOD_CAPABILITY).ifPresent(handler -> {
            for (String line : entries(world, handler.getArray())) {
                if (line.startsWith((x > 0 && z != 0 ? x + 1 : x) + "#" + y + "#" + (z > 0 && x != 0 ? z + 1 : z) + "#")) {
                    String[] split = line.split("#");
                    // Expects zero-padded "mm/dd/yy": characters 0-1 are the month, 3-4 the day
                    // and 6-7 the year. The date is parsed again for each entry at the position.
                    // Adding one offsets the pre-decrement below, so the first pass yields the
                    // given day itself.
                    int monthInt = Integer.parseInt(day.substring(0, 2));
                    int dayInt = Integer.parseInt(day.substring(3, 5)) + 1;
                    int yearInt = Integer.parseInt(day.substring(6, 8));
                    // Longer input, such as "03/02/2021", still parses (year "20"), but it fails
                    // this check, so no entry is printed.
                    if (day.length() == 8) {
                        // Walks back over the seven days ending on the given date
                        for (int i = 0; i < 7; i++) {
                            // Trace for "03/02/21": 03/02, 03/01, then the day reaches zero, so
                            // the month becomes 2 with 28 days, giving 02/28, and so on down to
                            // 02/24. "01/01/21" gives 01/01/21, then wraps to 12/31/20 and runs
                            // down to 12/26/20.
                            if (--dayInt == 0) {
                                if (--monthInt == 0) {
                                    monthInt = 12;
                                    yearInt--;
                                }
                                if (monthInt == 2) {
                                    // The leap test uses only the two-digit year: 20 gives
                                    // February 29 days, 21 gives 28, and 00 counts as a leap year.
                                    if (yearInt % 4 != 0) {
                                        dayInt = 28;
                                    } else {
                                        dayInt = 29;
                                    }
                                } else if (monthInt == 4 || monthInt == 6 || monthInt == 9 || monthInt == 11) {
                                    dayInt = 30;
                                } else {
                                    dayInt = 31;
                                }
                            }
                            // Zero-padded to the same form as the typed argument. For example,
                            // month 2, day 28 and year 21 become "02/28/21".
                            String dayStr = String.format("%02d", monthInt) + "/" + String.format("%02d", dayInt) + "/" + String.format("%02d", yearInt);

                            // A hit on any of the seven dates prints the entry. An entry is
                            // therefore printed at most once, since its date matches only one day.
                            if (dayStr.equals((split[5].replace("\\", "")).substring(0, 8))) {
                                xyzCorrector(source, x, y, z, line);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The 27-cell cube again, in the same order as get3x3. Each cell rebuilds the entry list and
     * recomputes the seven dates for every entry at that position.
     */
    private static void print3x3TimeWeek(CommandSourceStack source, Level world, String day, int x, int y, int z) {
        time3x3PrintWeek(source, world, day, x, y, z);
        time3x3PrintWeek(source, world, day, x, y, z + 1);
        time3x3PrintWeek(source, world, day, x, y, z - 1);
        time3x3PrintWeek(source, world, day, x + 1, y, z);
        time3x3PrintWeek(source, world, day, x + 1, y, z + 1);
        time3x3PrintWeek(source, world, day, x + 1, y, z - 1);
        time3x3PrintWeek(source, world, day, x - 1, y, z);
        time3x3PrintWeek(source, world, day, x - 1, y, z + 1);
        time3x3PrintWeek(source, world, day, x - 1, y, z - 1);
        time3x3PrintWeek(source, world, day, x, y + 1, z);
        time3x3PrintWeek(source, world, day, x, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x, y + 1, z - 1);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x + 1, y + 1, z - 1);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z + 1);
        time3x3PrintWeek(source, world, day, x - 1, y + 1, z - 1);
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
