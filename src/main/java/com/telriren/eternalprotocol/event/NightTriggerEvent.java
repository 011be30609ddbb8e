/*
 * On the end phase of each overworld tick, checks whether the stored total has reached triggerDay
 * while eternal night is off and the prompt flag is unset. If so, it sets the flag and sends the
 * level's players one clickable message that runs /enter_night or /refuse_night. The flag is saved
 * in DayData, so the prompt goes out at most once unless the flag is cleared.
 */
package com.telriren.eternalprotocol.event;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.data.DayData;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 核心逻辑：监听达到触发天数，发送询问消息
 */
public class NightTriggerEvent {

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        DayData data = DayData.get(level);
        // Read on every tick, and compared with >= below, so a world already past triggerDay still
        // gets the prompt.
        int triggerDay = ModConfig.COMMON.triggerDay.get();

        // 如果已经永夜，无需处理
        if (data.isEternalNight()) return;

        // 如果已经触发过询问，不再重复询问
        if (data.hasTriggeredChoice()) return;

        // 检查是否到达天数
        if (data.getTotalDays() >= triggerDay) {
            // Set before sending so that every later tick returns at the flag check.
            data.setHasTriggeredChoice(true); // 标记已触发

            // 发送全服消息
            Component msg = Component.m_237113_("§6[永夜协议] 世界已历经 " + triggerDay + " 个昼夜。\n")
                    .m_7220_(Component.m_237113_("§6永恒的黑暗在远方向你招手。\n"))
                    .m_7220_(Component.m_237113_("§6你是否愿意签下契约，踏入永夜？\n"))
                    .m_7220_(Component.m_237113_("§a[§l进入永夜§r§a] ")
                            .m_130948_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/enter_night"))))
                    .m_7220_(Component.m_237113_("§c[§l拒绝§r§c]")
                            .m_130948_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/refuse_night"))));

            level.m_6907_().forEach(p -> p.m_213846_(msg));
        }
    }
}
