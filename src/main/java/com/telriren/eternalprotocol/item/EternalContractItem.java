/*
 * Turns a single-use item into a switch for permanent night on the server. Using it reads the
 * world's shared DayData and, if night is not yet eternal, sets eternal night on, resets the
 * night-day count to zero, marks the choice as already made and moves the clock to tonight. It
 * then tells every player who used it and removes one item from the stack.
 */
package com.telriren.eternalprotocol.item;

import com.telriren.eternalprotocol.data.DayData;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class EternalContractItem extends Item {

    public EternalContractItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // DayData is only read on the server, so a client-side use returns at once; the
        // ServerLevel cast below depends on this check.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19098_(stack);
        }

        ServerLevel serverLevel = (ServerLevel) level;
        DayData data = DayData.get(serverLevel);

        // Once night is already eternal, a further use is refused and the item is not used up.
        if (data.isEternalNight()) {
            player.m_213846_(Component.m_237113_("世界已处于永夜，契约无效。"));
            return InteractionResultHolder.m_19100_(stack);
        }

        data.setEternalNight(true);
        data.setNightDays(0);
        data.setHasTriggeredChoice(true);
        // Rounds the time down to the start of the current day, then adds 18000. For example,
        // 30500 becomes 24000 + 18000 = 42000.
        serverLevel.m_8615_(serverLevel.m_46468_() / 24000L * 24000L + 18000L);

        serverLevel.m_6907_().forEach(p ->
            p.m_213846_(Component.m_237113_("§c[永夜协议] " +
                player.m_7755_().getString() + " 使用了永夜契约！世界陷入永恒黑暗！"))
        );

        stack.m_41774_(1);
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Adds one grey line of text, whatever the level or tooltip flag is.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("与黑夜签订契约，提前迎接永夜。")
            .m_130940_(ChatFormatting.GRAY));
    }
}
