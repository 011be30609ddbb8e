/*
 * While eternal night is on, counts end-phase overworld ticks and acts every spawnInterval ticks.
 * It needs players present and fewer Monster entities than maxMonsterCount, then picks a random
 * player and tries a batch of spawns in a ring around them. spawnMonsters chooses each position,
 * drops it toward solid ground and spawns one of three entity types at random. getSpawnCount sizes
 * the batch from the config, optionally growing it with night days.
 */
package com.telriren.eternalprotocol.event;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.data.DayData;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 永夜模式下的刷怪逻辑
 */
public class MonsterSpawnEvent {

    /**
     * Counts only ticks taken while eternal night is on; held in memory, so it restarts at 0 after
     * a restart.
     */
    private int tickCounter = 0;
    private final Random random = new Random();

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        DayData data = DayData.get(level);
        if (!data.isEternalNight()) return; // 正常模式由原版接管

        tickCounter++;

        // 控制生成频率
        if (tickCounter % ModConfig.COMMON.spawnInterval.get() != 0) return;

        // 找一个随机玩家作为基准点
        List<ServerPlayer> players = level.m_6907_();
        if (players.isEmpty()) return;

        // 统计当前世界怪物总数 (简单的性能保护)
        long monsterCount = 0;
        for (Entity e : level.m_142646_().m_142273_()) {
            if (e instanceof Monster) monsterCount++;
        }
        // The cap is checked once before the batch, so one batch can take the count above
        // maxMonsterCount.
        if (monsterCount >= ModConfig.COMMON.maxMonsterCount.get()) return;

        // 随机选一个玩家
        ServerPlayer target = players.get(random.nextInt(players.size()));

        // 执行生成
        spawnMonsters(level, target, data);
    }

    private void spawnMonsters(ServerLevel level, ServerPlayer player, DayData data) {
        int count = getSpawnCount(level, data);
        int minR = ModConfig.COMMON.spawnRadiusMin.get();
        int maxR = ModConfig.COMMON.spawnRadiusMax.get();

        for (int i = 0; i < count; i++) {
            // 随机角度
            double angle = random.nextDouble() * 2 * Math.PI;
            // 随机距离
            double radius = minR + random.nextDouble() * (maxR - minR);

            // Polar offset from the player: angle 0 with radius 20 puts the spot 20 blocks along
            // +x.
            double x = player.m_20185_() + radius * Math.cos(angle);
            double z = player.m_20189_() + radius * Math.sin(angle);
            // 基础高度，随后向下寻找地表
            double y = player.m_20186_() + random.nextInt(16) - 8;

            // The start height is the player's height plus a value from -8 to 7.
            BlockPos pos = BlockPos.m_274561_(x, y, z);

            // 简单的高度修正：从猜测的高度向下找到第一个固体方块上方
            while (!level.m_8055_(pos.m_7495_()).m_280296_() && pos.m_123342_() > level.m_141937_()) {
                // Steps down one block at a time until the block below passes m_280296_ or the
                // minimum height is reached; it never moves up. A spot that then fails the air
                // check is skipped, so a batch can spawn fewer than count.
                pos = pos.m_7495_();
            }

            // 检查生成位置是否合法 (需为空气)
            if (!level.m_8055_(pos).m_60795_()) continue;

            // 随机选择怪物类型
            EntityType<?> type;
            // Each of the three types has an equal one-in-three chance.
            switch (random.nextInt(3)) {
                case 0: type = EntityType.f_20501_; break;
                case 1: type = EntityType.f_20524_; break;
                default: type = EntityType.f_20558_; break;
            }

            type.m_262496_(level, pos, MobSpawnType.EVENT);
        }
    }

    private int getSpawnCount(ServerLevel level, DayData data) {
        int min = ModConfig.COMMON.spawnCountMin.get();
        int max = ModConfig.COMMON.spawnCountMax.get();

        if (ModConfig.COMMON.enableScaling.get()) {
            int days = data.getNightDays();
            int interval = ModConfig.COMMON.scalingInterval.get();
            double increment = ModConfig.COMMON.scalingIncrement.get();

            // days / interval is integer division before the multiply: with 7 night days, interval
            // 3 and increment 1.5, 7/3 = 2 and 2 × 1.5 = 3.0, so both bounds rise by 3.
            int extra = (int) ((days / interval) * increment);
            min += extra;
            max += extra;
        }

        // 防护：最小不能小于1，最大不能小于最小
        if (min < 1) min = 1;
        if (max < min) max = min;

        // Uniform over [min, max] inclusive: min 2 and max 4 give nextInt(3) of 0 to 2, so a count
        // of 2, 3 or 4.
        return min + random.nextInt(max - min + 1);
    }
}
