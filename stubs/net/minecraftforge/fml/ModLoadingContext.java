// Stand-in for Forge 47, not the real Forge: what the mod being loaded registers with its loader.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /** Set by the host before it constructs a mod. */
    public static ModLoadingContext current;

    /** Config specs by file name; the host loads each one. */
    public final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();

    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        // The type is ignored here, unlike Forge.
        configs.put(fileName, spec);
    }
}
