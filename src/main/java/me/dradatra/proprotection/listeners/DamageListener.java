/*
 * Cancels damage to any entity, not only players, while AntiDamageItem.state contains true, unless
 * the damaged entity is in a world listed under DisabledWorlds; that list is read on each event.
 */
package me.dradatra.proprotection.listeners;

import me.dradatra.proprotection.protection.AntiDamageItem;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    @EventHandler
    public void onDamage(EntityDamageEvent e) {

        if(config.getStringList("DisabledWorlds").contains(e.getEntity().getWorld().getName())) return;

        if(AntiDamageItem.state.contains(true)) e.setCancelled(true);
    }
}
