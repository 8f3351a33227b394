package me.dradatra.proprotection.staffitemslisteners;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Handles clicks inside the teleport menu, matched by its coloured title.
 */
public class InventoryClickListener implements Listener {

	
	private String Teleported = ProConfig.getInstance().getConfig().getString("Teleported");
	private String CantTeleportYourself = ProConfig.getInstance().getConfig().getString("CantTeleportYourself");
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		String name = ProColors.getInstance().chatColor(e.getInventory().getName());
		// Both names go through the same colouring so a configured title with colour codes still
		// compares equal.
		String invname = ProColors.getInstance().chatColor(ProConfig.getInstance().getConfig().getString("TeleportGUI.name"));
		
		if(name.equalsIgnoreCase(invname)) {
			Player p = (Player) e.getWhoClicked();
			// empty slots carry no head to teleport to
			if(e.getCurrentItem() == null || !(e.getCurrentItem().getItemMeta() instanceof SkullMeta)) {
				return;
			}
			SkullMeta skullMeta = (SkullMeta)e.getCurrentItem().getItemMeta();
			// Heads are matched to players by owner name, case-insensitively; clicking your own
			// head only closes the menu with a message.
			if(p.getName().equalsIgnoreCase(skullMeta.getOwner())) {
				p.closeInventory();
				p.sendMessage(ProColors.getInstance().chatColor(CantTeleportYourself));
			}else {
				p.closeInventory();
				// Looks the target up by name at click time, so it depends on that player still
				// being online.
				p.teleport(Bukkit.getPlayer(skullMeta.getOwner()));
				p.sendMessage(ProColors.getInstance().chatColor(Teleported.replace("%player%",skullMeta.getOwner())));
				e.setCancelled(true);
			}
		}
	}
	
	
}
