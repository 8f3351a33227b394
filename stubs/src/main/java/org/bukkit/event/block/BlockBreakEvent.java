// Stand-in (stubs/) for Bukkit 1.8's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

/**
 * Extends PlayerEvent and has no block, unlike Bukkit's.
 */
public class BlockBreakEvent extends PlayerEvent implements Cancellable {

    public BlockBreakEvent(Player player) {
        super(player);
    }
}
