// Stand-in (stubs/) for Bukkit 1.8's PlayerChatTabCompleteEvent.
package org.bukkit.event.player;

import java.util.Collection;

import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent extends PlayerEvent {

    private final Collection<String> completions;

    public PlayerChatTabCompleteEvent(Player player, Collection<String> completions) {
        super(player);
        this.completions = completions;
    }

    /**
     * The completions offered, which handlers may change.
     */
    public Collection<String> getTabCompletions() {
        return completions;
    }
}
