/*
 * Builds one named, lored item from config and places it in a player's inventory; the name and
 * every lore line pass through ProColors colour translation first.
 */
package me.dradatra.proprotection.utility;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetItem {
	public static void setItem(FileConfiguration config, String namepath, String lorepath, Material material, Player p, int slot) {
		String name = config.getString(namepath);
		List<String> lore = config.getStringList(lorepath);
		List<String> Clore = new ArrayList<String>();
		ItemStack item = new ItemStack(material);
		for(String u : lore) {
			Clore.add(ProColors.getInstance().chatColor(u));
		}
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ProColors.getInstance().chatColor(name));
		meta.setLore(Clore);	
		// getItemMeta hands back a copy, so the edits reach the item only when written back here.
		item.setItemMeta(meta);
		p.getInventory().setItem(slot, item);
	}
}
