/*
 * Holds frozen players in place. Each move event from a player in ClickOnStaffItem.playersFreeze
 * is cancelled, and the configured FrozenPlayerMessages are sent to that player again, with
 * %staff% filled from ClickOnStaffItem.frozenBy.
 */
package me.dradatra.proprotection.staffitemslisteners;

import java.util.ArrayList;
import java.util.List;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private List<String> FrozenPlayerMessages = config.getStringList("FrozenPlayerMessages");
    private ArrayList<String> FrozenPlayerMessagesReplaced = new ArrayList<>();

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (ClickOnStaffItem.playersFreeze.contains(p.getUniqueId())) {

            // Clearing first keeps index i in the loop on the line added in that pass; the whole
            // set of messages is sent again on every cancelled move event.
            FrozenPlayerMessagesReplaced.clear();
            for (int i = 0; i < FrozenPlayerMessages.size(); i++) {
                // %staff% is filled with the display name of the staff member who froze them.
                String FrozenPlayerMessagesReplace = ProColors.getInstance().chatColor(FrozenPlayerMessages.get(i).replace("%staff%", ClickOnStaffItem.frozenBy.get(p.getUniqueId())));
                FrozenPlayerMessagesReplaced.add(FrozenPlayerMessagesReplace);
                p.sendMessage(FrozenPlayerMessagesReplaced.get(i));
            }
            // Cancelling the event puts the player back where they were before the move.
            e.setCancelled(true);

        }
    }
}
