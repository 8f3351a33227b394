/*
 * Fills one shared 54-slot menu with a head for each online player, up to 54, and opens it for the
 * given player. The menu, its title and the head name and lore templates are read from config
 * once, when the class loads, so later config edits are not seen here; every call clears and
 * refills that same inventory. Each head's name and lore go through PlaceholderAPI for the player
 * the head shows.
 */
package me.dradatra.proprotection.utility;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class TeleportInventory {

	private static FileConfiguration config = ProConfig.getInstance().getConfig();
	private static String name = config.getString("TeleportGUI.name");
	private static Inventory inv = Bukkit.createInventory(null, 54, ProColors.getInstance().chatColor(name));
	private static String headname = config.getString("TeleportGUI.HeadMeta.name");
	private static List<String> headlore = config.getStringList("TeleportGUI.HeadMeta.Lore");
	public static void init(Player p) {
		// Emptied first, so players who have left since the last opening are gone; slots fill from
		// 0 in online-player order, up to the menu's 54.
		inv.clear();
		int slot = 0;
		for(Player players : Bukkit.getOnlinePlayers()) {
			if(slot == inv.getSize()) break;
			String headnamepapi = PlaceholderAPI.setPlaceholders(players, headname);
			ItemStack item = new ItemStack(397, 1, (short) 3);
			SkullMeta meta = (SkullMeta) item.getItemMeta();
			// This owner name is what a click on the head reads to pick the teleport target.
			meta.setOwner(players.getName());
			meta.setDisplayName(ProColors.getInstance().chatColor(headnamepapi));
			List<String> lore = new ArrayList<String>();
			for(int i = 0; i < headlore.size(); i++) {
				String headlorepapi = PlaceholderAPI.setPlaceholders(players, headlore.get(i));
				lore.add(headlorepapi);
			}
			meta.setLore(lore);
			item.setItemMeta(meta);
			inv.setItem(slot, item);
			slot++;
		}
		p.openInventory(inv);
	}
	
}
