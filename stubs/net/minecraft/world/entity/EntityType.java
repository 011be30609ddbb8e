// Stand-in for Minecraft 1.20.1, not the real game: the three monster types the mod spawns (zombie,
// skeleton, creeper), told apart by identity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Monster;

public class EntityType<T extends Entity> {
    public static final EntityType<Monster> f_20501_ = new EntityType<>();
    public static final EntityType<Monster> f_20524_ = new EntityType<>();
    public static final EntityType<Monster> f_20558_ = new EntityType<>();

    /** Puts a new monster of this type into the level, standing at pos. */
    @SuppressWarnings("unchecked")
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        // Every type makes a plain Monster, unlike the game.
        Monster monster = new Monster(this, level);
        monster.x = pos.x() + 0.5;
        monster.y = pos.y();
        monster.z = pos.z() + 0.5;
        level.entities.add(monster);
        return (T) monster;
    }
}
