package com.telriren.eternalprotocol.event;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Holds the server at HARD difficulty by three routes: a check whenever a server level loads, a
 * check at the end of every server tick, and cancelling commands whose text begins with
 * "difficulty". Both checks read the overworld's difficulty and call m_129827_ with HARD and true
 * when it differs. A cancelled command also sends its source an error message.
 */
public class DifficultyLockHandler {

    // 监听世界加载事件（服务器启动时）
    @SubscribeEvent
    public void onWorldLoad(LevelEvent.Load event) {
        // 确保只在服务器端执行
        if (event.getLevel() instanceof ServerLevel) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

            // If the server or the overworld is not yet available, this load does nothing and the
            // tick handler applies the lock later.
            if (server == null || server.m_129880_(Level.f_46428_) == null) return;

            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld.m_46791_() != Difficulty.HARD) {
                // 强制锁定
                server.m_129827_(Difficulty.HARD, true);
            }
        }
    }

    // 监听指令执行事件 (防止玩家输入 /difficulty)
    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        // With no parse results there is no command text to inspect, so the event passes through.
        if (event.getParseResults() == null) return;

        String command = event.getParseResults().getReader().getString();
        // The parsed text has no leading "/", so text starting with "difficulty" is cancelled.
        if (command.startsWith("difficulty")) {
            // The match is on a plain text prefix, so any command string starting with those
            // letters is cancelled, not only the exact difficulty command.
            event.setCanceled(true);
            CommandSourceStack source = event.getParseResults().getContext().getSource();
            source.m_81352_(Component.m_237113_("§c难度已被锁定为困难模式！"));
        }
    }

    // 额外保障：每 tick 检查一次，作为双重保险
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null) {
                ServerLevel overworld = server.m_129880_(Level.f_46428_);
                if (overworld != null && overworld.m_46791_() != Difficulty.HARD) {
                    server.m_129827_(Difficulty.HARD, true);
                }
            }
        }
    }
}
