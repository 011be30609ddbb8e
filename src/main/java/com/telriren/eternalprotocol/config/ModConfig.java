/*
 * Builds one Forge config spec and its typed value holder in a single static pass, so COMMON and
 * SPEC describe the same keys; the main class registers SPEC as the common config. CommonConfig
 * defines each key with a comment, a default and an allowed range, grouped into general, strength
 * and difficulty sections. Other code reads current values through these fields, as CommandHandler
 * does with triggerDay and nightSurvivalDays.
 */
package com.telriren.eternalprotocol.config;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 永夜协议配置 — 所有可调参数
 */
public class ModConfig {

    public static final CommonConfig COMMON;
    public static final ForgeConfigSpec SPEC;

    static {
        // configure runs the CommonConfig constructor against the builder, then builds the spec
        // and returns both in one pair.
        Pair<CommonConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    public static class CommonConfig {

        // === 基础设置 ===
        public final ForgeConfigSpec.IntValue triggerDay;
        public final ForgeConfigSpec.IntValue nightSurvivalDays;
        public final ForgeConfigSpec.BooleanValue enableDailyBroadcast;

        // === 怪物刷新 ===
        public final ForgeConfigSpec.IntValue spawnInterval;
        public final ForgeConfigSpec.IntValue spawnCountMin;
        public final ForgeConfigSpec.IntValue spawnCountMax;
        public final ForgeConfigSpec.IntValue spawnRadiusMin;
        public final ForgeConfigSpec.IntValue spawnRadiusMax;

        // === 怪物增强 ===
        public final ForgeConfigSpec.DoubleValue speedMultiplier;
        public final ForgeConfigSpec.DoubleValue attackMultiplier;

        // === 强度递增 ===
        public final ForgeConfigSpec.BooleanValue enableScaling;
        public final ForgeConfigSpec.IntValue scalingInterval;
        public final ForgeConfigSpec.DoubleValue scalingIncrement;

        // === 最大怪物数 ===
        public final ForgeConfigSpec.IntValue maxMonsterCount;

        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // push opens a named section and each later define lands in it until the matching pop,
            // so the order of push, define and pop sets the layout of the file.
            builder.push("general");
            // Each comment call attaches to the next define. defineInRange takes key, default,
            // minimum and maximum, so triggerDay defaults to 246 and accepts 1 to 10000.
            triggerDay = builder.comment("触发选择事件的天数").defineInRange("triggerDay", 246, 1, 10000);
            nightSurvivalDays = builder.comment("永夜需要存活的天数").defineInRange("nightSurvivalDays", 246, 1, 10000);
            enableDailyBroadcast = builder.comment("是否启用每日播报").define("enableDailyBroadcast", true);
            spawnInterval = builder.comment("怪物刷新间隔（Tick）").defineInRange("spawnInterval", 20, 1, 200);
            // spawnCountMin allows 0 to 10 and spawnCountMax allows 0 to 20, each checked against
            // its own range only.
            spawnCountMin = builder.comment("每次刷新最小数量").defineInRange("spawnCountMin", 1, 0, 10);
            spawnCountMax = builder.comment("每次刷新最大数量").defineInRange("spawnCountMax", 3, 0, 20);
            spawnRadiusMin = builder.comment("生成半径最小值").defineInRange("spawnRadiusMin", 32, 1, 100);
            spawnRadiusMax = builder.comment("生成半径最大值").defineInRange("spawnRadiusMax", 64, 1, 200);
            // Though declared under its own heading, maxMonsterCount is defined while the general
            // section is open, so its key sits at general.maxMonsterCount.
            maxMonsterCount = builder.comment("永夜模式下最大怪物总数（防止卡顿）").defineInRange("maxMonsterCount", 100, 10, 500);
            builder.pop();

            builder.push("strength");
            speedMultiplier = builder.comment("移速倍率").defineInRange("speedMultiplier", 2.0, 0.1, 10.0);
            attackMultiplier = builder.comment("攻击力倍率").defineInRange("attackMultiplier", 1.5, 0.1, 10.0);
            builder.pop();

            builder.push("difficulty");
            enableScaling = builder.comment("是否启用强度递增").define("enableScaling", false);
            scalingInterval = builder.comment("递增间隔天数").defineInRange("scalingInterval", 50, 1, 1000);
            // A fractional step with default 0.5, accepted from 0.0 to 5.0; enableScaling above
            // defaults to false.
            scalingIncrement = builder.comment("每次递增的额外数量").defineInRange("scalingIncrement", 0.5, 0.0, 5.0);
            builder.pop();
        }
    }
}
