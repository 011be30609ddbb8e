/*
 * Adds player and admin chat commands that read and change the per-level DayData state, with
 * limits taken from the common config. Each handler looks up DayData for the command source's
 * level, checks the eternal-night flag or the choice flag, then changes fields. Both enter paths
 * end in activate, which sets the flags, moves level time to midnight and builds a message naming
 * the source for every entry of m_6907_. Handlers return 1 when they acted and 0 when they
 * refused.
 */
package com.telriren.eternalprotocol.command;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.data.DayData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 命令处理器 — 注册所有游戏内命令
 *
 * - /enter_night — 手动开启永夜
 * - /refuse_night — 拒绝永夜协议
 * - /night_status — 查看当前永夜状态
 * - /night_force enter — 管理员强制开启
 * - /night_force exit — 管理员强制解除
 * - /night_force set <天数> — 设置总天数
 * - /night_force reset — 重置所有数据
 */
public class CommandHandler {

    /**
     * Runs once this handler is on the game bus, where the main class places it. It adds four root
     * literals, and the requires predicate on night_force applies to all four of its subcommands.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The days argument has a lower bound of 0, so the parser refuses negative values before
        // forceSet runs; no upper bound is set.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // 玩家命令：进入永夜
        dispatcher.register(Commands.m_82127_("enter_night")
                .executes(ctx -> enter(ctx.getSource()))
        );

        // 玩家命令：拒绝永夜
        dispatcher.register(Commands.m_82127_("refuse_night")
                .executes(ctx -> refuse(ctx.getSource()))
        );

        // 玩家命令：查看状态
        dispatcher.register(Commands.m_82127_("night_status")
                .executes(ctx -> status(ctx.getSource()))
        );

        // 管理员命令组
        dispatcher.register(Commands.m_82127_("night_force")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("enter")
                        .executes(ctx -> forceEnter(ctx.getSource()))
                )
                .then(Commands.m_82127_("exit")
                        .executes(ctx -> forceExit(ctx.getSource()))
                )
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82129_("days", IntegerArgumentType.integer(0))
                                .executes(ctx -> forceSet(ctx.getSource(),
                                        IntegerArgumentType.getInteger(ctx, "days"))))
                )
                .then(Commands.m_82127_("reset")
                        .executes(ctx -> forceReset(ctx.getSource()))
                )
        );
    }

    // --- 玩家命令实现 ---

    private int enter(CommandSourceStack src) {
        ServerLevel level = src.m_81372_();
        DayData data = DayData.get(level);
        if (data.isEternalNight()) {
            src.m_81352_(Component.m_237113_("已处于永夜"));
            return 0;
        }
        // Blocks only when a choice was already made and today is not the trigger day. With
        // triggerDay 246, a player who refused on day 246 can still enter that day but not on day
        // 247, while a player who never chose can enter on any day.
        if (data.hasTriggeredChoice() && data.getTotalDays() != ModConfig.COMMON.triggerDay.get()) {
            src.m_81352_(Component.m_237113_("已错过选择事件，请使用永夜契约或强制命令"));
            return 0;
        }
        activate(level, data, src);
        return 1;
    }

    private int refuse(CommandSourceStack src) {
        ServerLevel level = src.m_81372_();
        DayData data = DayData.get(level);
        if (data.isEternalNight()) {
            src.m_81352_(Component.m_237113_("已处于永夜"));
            return 0;
        }
        // Only the flag is set and the counters stay as they are, so from now on enter succeeds
        // only while totalDays equals triggerDay.
        data.setHasTriggeredChoice(true);
        src.m_243053_(Component.m_237113_("§7[永夜协议] 你拒绝了黑暗的邀请。世界依然光明。"));
        return 1;
    }

    private int status(CommandSourceStack src) {
        ServerLevel level = src.m_81372_();
        DayData data = DayData.get(level);
        StringBuilder sb = new StringBuilder();
        sb.append("===== 永夜协议状态 =====\n");
        sb.append("总天数: ").append(data.getTotalDays()).append("/").append(ModConfig.COMMON.triggerDay.get()).append("\n");
        sb.append("触发选择: ").append(data.hasTriggeredChoice() ? "是" : "否").append("\n");
        sb.append("永夜模式: ").append(data.isEternalNight() ? "是" : "否").append("\n");
        sb.append("永夜已过: ").append(data.getNightDays()).append(" 天\n");
        if (data.isEternalNight()) {
            // Example: with nightSurvivalDays 246 and 10 nights passed, this prints 236.
            int rem = ModConfig.COMMON.nightSurvivalDays.get() - data.getNightDays();
            sb.append("还需: ").append(rem).append(" 天\n");
        }
        sb.append("=======================");
        src.m_243053_(Component.m_237113_(sb.toString()));
        return 1;
    }

    // --- 管理员命令实现 ---

    private int forceEnter(CommandSourceStack src) {
        ServerLevel level = src.m_81372_();
        DayData data = DayData.get(level);
        if (data.isEternalNight()) {
            src.m_81352_(Component.m_237113_("已处于永夜"));
            return 0;
        }
        // Unlike enter, there is no check on the choice flag or the day, so this works after a
        // refusal on any day.
        activate(level, data, src);
        return 1;
    }

    private int forceExit(CommandSourceStack src) {
        ServerLevel level = src.m_81372_();
        DayData data = DayData.get(level);
        if (!data.isEternalNight()) {
            src.m_81352_(Component.m_237113_("未处于永夜"));
            return 0;
        }
        // hasTriggeredChoice stays true and nightDays keeps its count, so a later enter succeeds
        // only on the trigger day.
        data.setEternalNight(false);
        // Integer division drops everything past the last multiple of 24000: 30500 becomes 24000.
        level.m_8615_(level.m_46468_() / 24000L * 24000L);
        src.m_243053_(Component.m_237113_("永夜已强制解除。"));
        return 1;
    }

    private int forceSet(CommandSourceStack src, int days) {
        // Only totalDays changes; both flags and nightDays keep their values.
        DayData.get(src.m_81372_()).setTotalDays(days);
        src.m_243053_(Component.m_237113_("总天数已设置为 " + days));
        return 1;
    }

    private int forceReset(CommandSourceStack src) {
        DayData data = DayData.get(src.m_81372_());
        // Clearing both flags and both counters lets enter be accepted again on any day.
        data.setTotalDays(0);
        data.setNightDays(0);
        data.setEternalNight(false);
        data.setHasTriggeredChoice(false);
        src.m_243053_(Component.m_237113_("所有数据已重置。"));
        return 1;
    }

    // --- 核心逻辑 ---

    private void activate(ServerLevel level, DayData data, CommandSourceStack src) {
        // Because the choice flag is set here, a later forceExit leaves enter restricted to the
        // trigger day; nightDays restarts from 0 on each activation.
        data.setEternalNight(true);
        data.setNightDays(0);
        data.setHasTriggeredChoice(true);
        // Midnight (18000) of the current day, keeping its day number; forceExit sets morning of
        // the current day.
        level.m_8615_(level.m_46468_() / 24000L * 24000L + 18000L);
        // Read once, so the lambda below puts the same name in the message for every player.
        String name = src.m_81368_();
        level.m_6907_().forEach(p ->
                p.m_213846_(Component.m_237113_("§c[永夜协议] " + name + " 开启了永夜！世界陷入永恒黑暗！")));
    }
}
