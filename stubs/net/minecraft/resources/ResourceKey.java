// Stand-in for Minecraft 1.20.1, not the real game: the key of a registry or a level.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
