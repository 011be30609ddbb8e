// Stand-in for Forge 47, not the real Forge: the kinds of mod config.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        /**
         * Only COMMON exists here; Forge also has CLIENT and SERVER.
         */
        COMMON
    }
}
