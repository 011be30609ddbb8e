// Stand-in for Forge 47, not the real Forge: posted on the mod bus by the host: the time to make registry entries.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, one event holds entries of all registries, with no registry key.
 */
public class RegisterEvent extends Event {
    /** Every entry made, by its id. */
    public final Map<ResourceLocation, Object> entries = new LinkedHashMap<>();
}
