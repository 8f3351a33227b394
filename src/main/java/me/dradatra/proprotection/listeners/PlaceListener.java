/*
 * Cancels each block placement while AntiPlaceItem.enabled contains true, skipping players in
 * worlds listed under DisabledWorlds, which is read again on each event.
 */
package me.dradatra.proprotection.listeners;

import me.dradatra.proprotection.protection.AntiPlaceItem;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {

        if(config.getStringList("DisabledWorlds").contains(e.getPlayer().getWorld().getName())) return;

        if(AntiPlaceItem.enabled.contains(true)) e.setCancelled(true);
    }

}
