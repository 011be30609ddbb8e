// Stand-in for Minecraft 1.20.1's dedicated server with Forge 47, not the real game: a flat overworld,
// a nether that never ticks, one mod loaded the way Forge loads it, 20 ticks a second, and commands
// typed on standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    static {
        // The log level of a real server: INFO lines show.
        System.setProperty("log4j2.level", "INFO");
    }

    public final Path folder;
    public final ServerLevel overworld;
    public final ServerLevel nether;
    public final CommandSourceStack console;
    public final List<Component> consoleMessages = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    /** What the loaded mod registered, by id. */
    public Map<ResourceLocation, Object> registered;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path folder) {
        this.folder = folder;
        ServerLifecycleHooks.current = this;
        MinecraftForge.EVENT_BUS = new EventBus();
        overworld = new ServerLevel(this, Level.f_46428_, folder.resolve("data"));
        nether = new ServerLevel(this, Level.f_46429_, folder.resolve("DIM-1/data"));
        console = new CommandSourceStack(overworld, "Server", 4, this::tell);
    }

    /** Usage: MinecraftServer <mod class> [world folder]. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 1 ? args[1] : "."));
        server.loadMod(args[0]);
        server.join("Steve", 0, "survival");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
                // end of input
            }
            lines.add("stop");
        });
        input.setDaemon(true);
        input.start();
        for (String line; !"stop".equals(line = lines.poll(50, TimeUnit.MILLISECONDS)); ) {
            if (line == null) server.tick(1);
            else server.command(server.console, line);
        }
        server.save();
    }

    /**
     * Constructs the mod with a fresh mod bus, posts registration, loads each config it registered
     * from config/, posts common setup; then the level load and command registration on the game bus.
     */
    public void loadMod(String className) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        ModLoadingContext.current = new ModLoadingContext();
        Class.forName(className).getConstructor().newInstance();
        RegisterEvent registration = new RegisterEvent();
        modBus.post(registration);
        registered = registration.entries;
        for (Map.Entry<String, ForgeConfigSpec> config : ModLoadingContext.current.configs.entrySet()) {
            config.getValue().load(folder.resolve("config").resolve(config.getKey()));
        }
        modBus.post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) {
        // Any key but the overworld's gives null here, the nether included, unlike the game, which
        // returns each loaded dimension's level.
        return key == Level.f_46428_ ? overworld : null;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void m_129827_(Difficulty difficulty, boolean forced) {
        // The forced flag is ignored and the value always changes, unlike the game, which skips an
        // unforced change on a locked difficulty.
        this.difficulty = difficulty;
    }

    /** A player standing on the ground at 0, 0. */
    public ServerPlayer join(String name, int permission, String gameMode) {
        ServerPlayer player = new ServerPlayer(overworld, name, permission, gameMode);
        player.y = ServerLevel.GROUND;
        overworld.entities.add(player);
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
            // The overworld value always advances by one, regardless of any game rule, and the
            // nether never ticks.
            overworld.m_8615_(overworld.m_46468_() + 1);
            for (Entity entity : List.copyOf(overworld.entities)) {
                if (entity instanceof LivingEntity living) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /**
     * Runs a command line as typed, unless a CommandEvent handler cancels it. A leading "/" is
     * removed before parsing, as the game does.
     */
    public void command(CommandSourceStack source, String line) {
        StringReader reader = new StringReader(line.startsWith("/") ? line.substring(1) : line);
        ParseResults<CommandSourceStack> parse = dispatcher.parse(reader, source);
        if (MinecraftForge.EVENT_BUS.post(new CommandEvent(parse))) return;
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** The player uses the stack in its main hand. */
    public void use(Player player) {
        // The item's m_7203_ is called directly and its result dropped; the game goes through the
        // player's game mode, checks cooldowns and puts the returned stack in the hand.
        player.m_21120_(InteractionHand.MAIN_HAND).item.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
    }

    /** Writes each changed SavedData to data/<name>.dat. */
    public void save() throws IOException {
        overworld.m_8895_().save();
    }

    private void tell(Component message) {
        consoleMessages.add(message);
        System.out.println("[Server] " + message.getString());
    }
}
