// Stand-in for Forge 47, not the real Forge: an event; any event may be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    /**
     * Any event can be cancelled here, unlike Forge, which throws for events not marked
     * cancelable.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
