// Stand-in for Minecraft 1.20.1, not the real game: a flat level, solid below GROUND and air above.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.LevelEntityGetter;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public static final int GROUND = 64;
    private static final BlockState SOLID = new BlockState(true);
    private static final BlockState AIR = new BlockState(false);

    /** Every entity in the level, players included. */
    public final List<Entity> entities = new ArrayList<>();
    private final MinecraftServer server;
    private final ResourceKey<Level> key;
    private final DimensionDataStorage storage;
    private long dayTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, Path dataFolder) {
        this.server = server;
        this.key = key;
        this.storage = new DimensionDataStorage(dataFolder);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public ResourceKey<Level> m_46472_() {
        return key;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    public DimensionDataStorage m_8895_() {
        return storage;
    }

    public LevelEntityGetter<Entity> m_142646_() {
        return () -> entities;
    }

    /**
     * Solid below GROUND and air above, whatever was placed, unlike the game, which reads the
     * level's blocks.
     */
    public BlockState m_8055_(BlockPos pos) {
        return pos.y() < GROUND ? SOLID : AIR;
    }

    /**
     * Fixed for every dimension here, though the game's nether starts at 0.
     */
    public int m_141937_() {
        return -64;
    }

    public Difficulty m_46791_() {
        return server.difficulty;
    }

    /**
     * Spectators count and a negative distance finds no one, unlike the game, which skips
     * spectators and sets no limit then.
     */
    public Player m_45930_(Entity entity, double distance) {
        Comparator<Player> nearest = Comparator.comparingDouble(p -> distance(p, entity));
        return m_6907_().stream().filter(p -> distance(p, entity) <= distance).min(nearest).orElse(null);
    }

    private static double distance(Entity a, Entity b) {
        return Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2) + Math.pow(a.z - b.z, 2));
    }
}
