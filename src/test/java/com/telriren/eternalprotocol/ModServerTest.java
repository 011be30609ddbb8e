package com.telriren.eternalprotocol;

import com.telriren.eternalprotocol.data.DayData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.io.TempDir;

/** Runs the mod on the stand-in server of stubs/, in a world folder of its own. */
abstract class ModServerTest {
    @TempDir
    Path dir;
    MinecraftServer server;
    ServerPlayer player;

    /** Starts the server with the mod and one survival player; given TOML lines become the config file. */
    void start(String... toml) throws Exception {
        // With no lines the existing file is kept, so restart() reads the config written before.
        if (toml.length > 0) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), String.join("\n", toml));
        }
        server = new MinecraftServer(dir);
        server.loadMod(EternalProtocolMod.class.getName());
        player = server.join("Alex", 0, "survival");
    }

    void restart() throws Exception {
        // Saving first lets the new server read the same world state.
        server.save();
        start();
    }

    Path config() {
        return dir.resolve("config/eternalprotocol-common.toml");
    }

    /** Ticks into the first tick of the given day. */
    void toDay(int day) {
        // The time is set one tick before the day so that one tick lands on its first tick: day 3
        // gives 71999, then 72000.
        server.overworld.m_8615_(day * 24000L - 1);
        server.tick(1);
    }

    void console(String command) {
        server.command(server.console, command);
    }

    static String told(Player player) {
        // This is empty when the player was told nothing.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1).getString();
    }

    DayData data() {
        return DayData.get(server.overworld);
    }

    List<Monster> monsters() {
        return server.overworld.entities.stream().filter(Monster.class::isInstance).map(Monster.class::cast).toList();
    }
}
