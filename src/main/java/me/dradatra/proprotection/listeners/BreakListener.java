/*
 * Cancels every block break while AntiBreakItem.enabled contains true, except for players in a
 * world named in the DisabledWorlds config list, which is read again on each event.
 */
package me.dradatra.proprotection.listeners;

import me.dradatra.proprotection.protection.AntiBreakItem;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    @EventHandler
    public void onBreak(BlockBreakEvent e) {

        if(config.getStringList("DisabledWorlds").contains(e.getPlayer().getWorld().getName())) return;

        if(AntiBreakItem.enabled.contains(true)) e.setCancelled(true);
    }

}
