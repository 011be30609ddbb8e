// Stand-in for Forge 47, not the real Forge: the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /** Set by the server when it starts. */
    public static MinecraftServer current;

    public static MinecraftServer getCurrentServer() {
        return current;
    }
}
