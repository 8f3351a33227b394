// Stand-in (stubs/) for Bukkit 1.8's Event; it also keeps the flag that the cancellable events expose.
package org.bukkit.event;

public abstract class Event {

    /**
     * Bukkit's Event has no cancel flag.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
