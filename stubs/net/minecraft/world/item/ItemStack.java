// Stand-in for Minecraft 1.20.1, not the real game: a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    public final Item item;
    public int count = 1;

    public ItemStack(ItemLike item) {
        this.item = item.m_5456_();
    }

    public void m_41774_(int amount) {
        // No empty state at zero here, unlike the game's stack.
        count -= amount;
    }
}
