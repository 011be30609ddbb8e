// Stand-in for Minecraft 1.20.1, not the real game: an attribute, known by its name.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
