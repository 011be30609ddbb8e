// Stand-in for Minecraft 1.20.1, not the real game: a player; what it is told is kept and printed.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final String name;
    /** survival, creative or spectator */
    public String gameMode;
    public final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, String name, String gameMode) {
        super(level);
        this.name = name;
        this.gameMode = gameMode;
    }

    /**
     * Messages are kept in messages and printed to standard output instead of being sent to a
     * client.
     */
    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.getString());
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.get(hand);
    }

    public boolean m_7500_() {
        return gameMode.equals("creative");
    }

    public boolean m_5833_() {
        return gameMode.equals("spectator");
    }
}
