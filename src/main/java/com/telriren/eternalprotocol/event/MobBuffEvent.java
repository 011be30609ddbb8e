/*
 * Runs for each ticking non-player living entity on the server. While eternal night is on, it adds
 * two modifiers with fixed UUIDs, whose amounts come from the config's speed and attack
 * multipliers. Mobs with no target then take the nearest player found within 64 blocks. When
 * eternal night is off, the same UUIDs are removed, so the modifiers follow the flag without
 * stacking.
 */
package com.telriren.eternalprotocol.event;

import com.telriren.eternalprotocol.config.ModConfig;
import com.telriren.eternalprotocol.data.DayData;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 负责永夜模式下的生物增强
 */
public class MobBuffEvent {
    // 临时属性修改符 UUID
    private static final UUID SPEED_MOD_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");
    /**
     * The UUIDs identify each modifier: applyMod checks for them before adding and removeMod
     * removes by them, so they must stay fixed and distinct.
     */
    private static final UUID DAMAGE_MOD_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-2345-67890bcdef01");

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // 客户端不处理
        if (entity.m_9236_().f_46443_) return;
        // 不影响玩家本体
        if (entity instanceof Player) return;

        // 检查模式
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        DayData data = DayData.get(level);

        if (data.isEternalNight()) {
            // === 1. 应用属性增强 ===
            applyMod(entity, Attributes.f_22279_, SPEED_MOD_UUID,
                    ModConfig.COMMON.speedMultiplier.get() - 1.0,
                    AttributeModifier.Operation.MULTIPLY_BASE);

            // A multiplier of 1.5 gives an amount of 0.5 under MULTIPLY_BASE, adding half of the
            // base value; a multiplier of 1.0 gives 0.
            applyMod(entity, Attributes.f_22281_, DAMAGE_MOD_UUID,
                    ModConfig.COMMON.attackMultiplier.get() - 1.0,
                    AttributeModifier.Operation.MULTIPLY_BASE);

            // === 2. 仇恨逻辑 ===
            if (entity instanceof Mob mob) {
                // 寻找最近的玩家
                Player target = level.m_45930_(entity, 64.0);
                if (target != null) {
                    // A found player who fails either check makes the mob's target null instead,
                    // even if the mob was targeting someone else.
                    if (!target.m_7500_() && !target.m_5833_()) {
                        // 只有当怪物之前无目标时才切换，防止频繁闪烁
                        if (mob.m_5448_() == null) {
                            // Only a mob without a target gets one, so an existing target is kept
                            // even when another player is nearer.
                            mob.m_6710_(target);
                        }
                    } else {
                        mob.m_6710_(null); // 创造/旁观模式玩家不仇恨
                    }
                }
            }

        } else {
            // === 如果不是永夜，移除属性修饰符 (防属性叠加Bug) ===
            removeMod(entity, Attributes.f_22279_, SPEED_MOD_UUID);
            removeMod(entity, Attributes.f_22281_, DAMAGE_MOD_UUID);
        }
    }

    private void applyMod(LivingEntity entity, Attribute attr, UUID id, double amount, AttributeModifier.Operation op) {
        AttributeInstance instance = entity.m_21051_(attr);
        if (instance == null) return;

        // The amount is fixed when the modifier is first added, so a changed config multiplier
        // reaches a mob only after its modifier is removed while eternal night is off.
        if (instance.m_22111_(id) != null) return; // 已存在则不重复添加

        // 创建新的修饰符
        instance.m_22118_(new AttributeModifier(
                id,
                "eternal_night",
                amount,
                op
        ));
    }

    private void removeMod(LivingEntity entity, Attribute attr, UUID id) {
        AttributeInstance instance = entity.m_21051_(attr);
        if (instance != null) {
            if (instance.m_22111_(id) != null) {
                instance.m_22120_(id);
            }
        }
    }
}
