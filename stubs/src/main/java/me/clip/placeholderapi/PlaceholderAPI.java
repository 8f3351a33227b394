// Stand-in (stubs/) for PlaceholderAPI, which no registry here serves: it fills the player placeholders.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    /**
     * Replaces %player_name% and %player_displayname% with that player's values; any other
     * placeholder stays as it is.
     */
    public static String setPlaceholders(Player player, String text) {
        // Fills only these two placeholders, unlike PlaceholderAPI's registered expansions.
        return text.replace("%player_name%", player.getName()).replace("%player_displayname%", player.getDisplayName());
    }
}
