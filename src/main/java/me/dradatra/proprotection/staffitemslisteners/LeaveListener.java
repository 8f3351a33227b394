package me.dradatra.proprotection.staffitemslisteners;

import me.dradatra.proprotection.utility.StaffItemsUtility;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveListener implements Listener {

    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        Player p = e.getPlayer();
        // Only frozen players are handled: contents saved under their UUID, if any, replace their
        // inventory, and they leave the frozen set, so they are not frozen on rejoin.
        if(ClickOnStaffItem.playersFreeze.contains(p.getUniqueId())){
            if(StaffItemsUtility.invContents.containsKey(p.getUniqueId())){
                p.getInventory().clear();
                p.getInventory().setContents(StaffItemsUtility.invContents.get(p.getUniqueId()));
            }
            ClickOnStaffItem.playersFreeze.remove(p.getUniqueId());

        }
    }
}
