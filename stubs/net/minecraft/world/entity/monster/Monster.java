// Stand-in for Minecraft 1.20.1, not the real game: a hostile mob of some EntityType.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Monster extends Mob {
    public final EntityType<?> type;

    public Monster(EntityType<?> type, Level level) {
        super(level);
        this.type = type;
    }
}
