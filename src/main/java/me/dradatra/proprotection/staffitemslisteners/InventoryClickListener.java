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
			// empty slots, and items in the player's own inventory below the menu, carry no head to
			// teleport to
			if(e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize() || !(e.getCurrentItem().getItemMeta() instanceof SkullMeta)) {
				return;
			}
			SkullMeta skullMeta = (SkullMeta)e.getCurrentItem().getItemMeta();
			// A head is never taken out of the menu.
			e.setCancelled(true);
			// Heads are matched to players by owner name, case-insensitively; clicking your own
			// head only closes the menu with a message.
			if(p.getName().equalsIgnoreCase(skullMeta.getOwner())) {
				p.closeInventory();
				p.sendMessage(ProColors.getInstance().chatColor(CantTeleportYourself));
			}else {
				p.closeInventory();
				// Looks the target up by name at click time; one who has left since the menu was
				// built is not teleported to.
				Player target = Bukkit.getPlayer(skullMeta.getOwner());
				if(target == null) return;
				p.teleport(target);
				p.sendMessage(ProColors.getInstance().chatColor(Teleported.replace("%player%",skullMeta.getOwner())));
			}
		}
	}
	
	
}
