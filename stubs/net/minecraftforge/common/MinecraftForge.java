// Stand-in for Forge 47, not the real Forge: the game bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** Each stand-in server makes a fresh one, so servers made one after another keep their handlers apart. */
    public static IEventBus EVENT_BUS = new EventBus();
}
