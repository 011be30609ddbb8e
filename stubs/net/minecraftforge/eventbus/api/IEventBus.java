// Stand-in for Forge 47, not the real Forge: an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Calls each public non-static @SubscribeEvent method of the object for the events its parameter takes. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener of the event's type in the order registered; true if the event was cancelled. */
    boolean post(Event event);
}
