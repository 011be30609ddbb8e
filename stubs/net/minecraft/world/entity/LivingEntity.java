// Stand-in for Minecraft 1.20.1, not the real game: an entity with speed and attack attributes.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /**
     * Only two attributes exist here, so any other gives null even where the game's entity has it.
     */
    private final Map<Attribute, AttributeInstance> attributes =
            Map.of(Attributes.f_22279_, new AttributeInstance(), Attributes.f_22281_, new AttributeInstance());

    protected LivingEntity(Level level) {
        super(level);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }
}
