// Stand-in for the Minecraft 1.18 dedicated server with Forge (not the real game): it does the
// host's part for this mod and no more.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.eldalio.grieflogger.GriefLogger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Loads the mod, its SERVER config and the three levels of a world folder, then turns console
 * lines into the events the game would post and the commands it would run. On stop, each level's
 * capability data is saved into its data folder, and read back at the next start.
 */
public class MinecraftServer {

    private static final String[] DIMENSIONS = {"overworld", "the_nether", "the_end"};
    private static final String[] DATA_FOLDERS = {"data", "DIM-1/data", "DIM1/data"};
    private static final String CAPABILITIES = "capabilities.properties";

    /**
     * The mod is constructed once in a process, as the loader does, however many servers start.
     */
    private static GriefLogger mod;

    private final Commands commands = new Commands();
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, File> dataFolders = new HashMap<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();

    public MinecraftServer(File world) throws IOException {
        if (mod == null) {
            mod = new GriefLogger();
        }
        String modId = GriefLogger.class.getAnnotation(Mod.class).value();
        loadConfig(ModLoadingContext.get().configs.get(ModConfig.Type.SERVER), new File(world, "serverconfig/" + modId + "-server.toml"));
        // Posted on the one game bus here, whereas Forge posts RegisterCapabilitiesEvent on the
        // mod's own event bus.
        MinecraftForge.EVENT_BUS.post(new RegisterCapabilitiesEvent());
        for (int i = 0; i < DIMENSIONS.length; i++) {
            File data = new File(world, DATA_FOLDERS[i]);
            data.mkdirs();
            ServerLevel level = new ServerLevel(new ResourceKey<>(new ResourceLocation(DIMENSIONS[i])), data);
            levels.put(DIMENSIONS[i], level);
            dataFolders.put(DIMENSIONS[i], data);
            readCapabilities(level, new File(data, CAPABILITIES));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    /**
     * Starts on the world folder given, run/world by default, and reads console lines until stop
     * or the end of input.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        MinecraftServer server = new MinecraftServer(new File(args.length > 0 ? args[0] : "run/world"));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null && server.handle(line, System.out::println)) {
        }
        server.stop();
    }

    public Commands m_129892_() {
        return commands;
    }

    /**
     * Looks a level up by its bare dimension path, such as the_nether, and gives null for any
     * other name. The game's getLevel takes a ResourceKey instead.
     */
    public ServerLevel level(String dimension) {
        return levels.get(dimension);
    }

    /**
     * Runs one console line, sending what it prints to out; false when the line is stop.
     */
    public boolean handle(String line, Consumer<String> out) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "stop" -> {
                    return false;
                }
                case "break" -> post(new BlockEvent.BreakEvent(pos(words), state(words[5]), player(words[1])));
                case "place" -> post(new BlockEvent.EntityPlaceEvent(pos(words), state(words[5]), player(words[1])));
                case "click" -> {
                    ServerPlayer player = player(words[1]);
                    // Puts the named block at pos before posting the click. The game does not
                    // place a block on a right click; here the level holds only what is set and
                    // gives air everywhere else.
                    player.f_19853_.setBlock(pos(words), state(words[5]));
                    post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos(words), LogicalSide.SERVER));
                }
                case "craft" -> post(new PlayerEvent.ItemCraftedEvent(player(words[1]), new ItemStack(new Item(new ResourceLocation(words[2])))));
                case "tp" -> {
                    ServerPlayer player = player(words[1]);
                    player.f_19853_ = levels.get(words[2]);
                    player.setPos(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                }
                case "as" -> command(line.trim().split(" +", 3)[2], player(words[1]), out);
                case "" -> {
                }
                default -> {
                    if (!line.trim().startsWith("/")) {
                        throw new IllegalArgumentException("unknown console line");
                    }
                    command(line.trim(), null, out);
                }
            }
        } catch (RuntimeException e) {
            out.accept("Could not run '" + line.trim() + "': " + e);
        }
        return true;
    }

    /**
     * Saves every level's capability data into its data folder.
     */
    public void stop() throws IOException {
        for (String dimension : DIMENSIONS) {
            Properties saved = new Properties();
            levels.get(dimension).capabilities.forEach((id, provider) -> {
                if (provider instanceof ICapabilitySerializable<?> serializable) {
                    CompoundTag tag = (CompoundTag) serializable.serializeNBT();
                    for (String key : tag.m_128431_()) {
                        saved.setProperty(id + "/" + key, tag.m_128461_(key));
                    }
                }
            });
            try (Writer writer = new FileWriter(new File(dataFolders.get(dimension), CAPABILITIES), StandardCharsets.UTF_8)) {
                saved.store(writer, "Capability data of " + dimension);
            }
            levels.get(dimension).invalidateCaps();
        }
    }

    @SuppressWarnings("unchecked")
    private static void readCapabilities(ServerLevel level, File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        Properties saved = new Properties();
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            saved.load(reader);
        }
        level.capabilities.forEach((id, provider) -> {
            CompoundTag tag = new CompoundTag();
            for (String key : saved.stringPropertyNames()) {
                if (key.startsWith(id + "/")) {
                    tag.m_128359_(key.substring(id.toString().length() + 1), saved.getProperty(key));
                }
            }
            if (provider instanceof ICapabilitySerializable && !tag.m_128431_().isEmpty()) {
                ((ICapabilitySerializable<CompoundTag>) provider).deserializeNBT(tag);
            }
        });
    }

    /**
     * Reads each value from the TOML file; a value missing there takes its default, and the file is
     * written back with every value and comment.
     */
    @SuppressWarnings("unchecked")
    private static void loadConfig(ForgeConfigSpec spec, File file) {
        file.getParentFile().mkdirs();
        try (CommentedFileConfig toml = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
            toml.load();
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
                toml.add(value.path, value.defaultValue);
                toml.setComment(value.path, value.comment);
                ((ForgeConfigSpec.ConfigValue<Object>) value).set(toml.get(value.path));
            }
            spec.sections.forEach(toml::setComment);
            toml.save();
        }
    }

    private void command(String command, ServerPlayer player, Consumer<String> out) {
        ServerLevel level = player == null ? levels.get("overworld") : (ServerLevel) player.f_19853_;
        // Every source, console or player, gets permission level 4, where the game gives a player
        // only the level its op status allows.
        CommandSourceStack source = new CommandSourceStack(player, level, 4, message -> out.accept(message.replaceAll("\u00a7.", "")));
        try {
            commands.m_82094_().execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            out.accept(e.getMessage());
        }
    }

    private static void post(net.minecraftforge.eventbus.api.Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    private ServerPlayer player(String name) {
        return players.computeIfAbsent(name, n -> {
            // A player named for the first time appears in the overworld at 0.5, 64, 0.5, not at
            // the world spawn as in the game.
            ServerPlayer player = new ServerPlayer(n, levels.get("overworld"));
            player.setPos(0.5, 64, 0.5);
            return player;
        });
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    private static BlockState state(String id) {
        return new BlockState(new Block(new ResourceLocation(id)));
    }
}
