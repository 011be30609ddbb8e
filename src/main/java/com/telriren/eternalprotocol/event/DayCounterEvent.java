/*
 * On the end phase of each overworld tick, turns the level time into a day index. When that index
 * passes the stored total, it raises the total and counts a night day if eternal night is on. If
 * enabled in the config, it then broadcasts a day message to the level's players.
 */
package com.telriren.eternalprotocol.event;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.data.DayData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 监听世界时间，更新总天数，并进行每日播报
 */
public class DayCounterEvent {

    /**
     * Last day index this handler has seen, held only in memory; starting at -1 makes the first
     * tick after a restart always compare against the saved total.
     */
    private long lastDay = -1;

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        DayData data = DayData.get(level);

        // 获取当前时间 (long)
        long dayTime = level.m_46468_();
        // Integer division by 24000 gives the day index: a time of 50000 yields day 2.
        long currentDay = dayTime / 24000L;

        // 简单的防重机制
        if (currentDay != lastDay) {
            lastDay = currentDay;

            // 确保天数向前推进
            if (currentDay > data.getTotalDays()) {
                // 更新 SavedData
                data.setTotalDays((int) currentDay);
                // Runs once per rise of the total, so a jump from day 5 to day 8 sets the total to
                // 8 but adds only one night day.
                if (data.isEternalNight()) data.incrementNightDays();

                // === 每日播报逻辑 ===
                if (ModConfig.COMMON.enableDailyBroadcast.get()) {
                    if (data.isEternalNight()) {
                        // 永夜模式的播报
                        int survivalTarget = ModConfig.COMMON.nightSurvivalDays.get();
                        int current = data.getNightDays();
                        // Once nightDays reaches or passes the target, remaining is zero or
                        // negative and is printed as it is.
                        int remaining = survivalTarget - current;

                        String msg = String.format("§7[永夜协议] 永夜第 %d 天过去了...还需 %d 天。", current, remaining);
                        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(msg)));

                    } else {
                        // 正常模式的播报 (避免触发日重复刷屏)
                        int triggerDay = ModConfig.COMMON.triggerDay.get();
                        // Only the message is skipped; the total was already saved above. Because
                        // this is an equality test, the trigger day is silent here even if it was
                        // reached by a jump.
                        if (data.getTotalDays() == triggerDay) return; // 触发日由 NightTriggerEvent 接管

                        String msg = String.format("§7[永夜协议] 第 %d 天过去了...", data.getTotalDays());
                        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(msg)));
                    }
                }
            }
        }
    }
}
