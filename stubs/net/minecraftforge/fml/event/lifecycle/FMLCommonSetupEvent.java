// Stand-in for Forge 47, not the real Forge: posted on the mod bus once registration and configs are done.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
