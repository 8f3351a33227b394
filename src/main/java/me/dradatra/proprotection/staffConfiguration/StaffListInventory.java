/*
 * Shows the online staff as a page of player heads and stops items from being taken from that
 * page. openInventory fills a new inventory of the configured size with one head for each player
 * holding the proprotection.staff permission. Each head gets its name and lore from the HeadMeta
 * config, with colour codes translated and PlaceholderAPI placeholders filled for that player.
 * onClick cancels any click in an inventory whose name matches the configured one.
 */
package me.dradatra.proprotection.staffConfiguration;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class StaffListInventory implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private int size = config.getInt("StaffListGui.size");
    private String name = ProColors.getInstance().chatColor(config.getString("StaffListGui.name"));
    /**
     * Created per instance, so each object from getInstance starts with an empty inventory.
     */
    private Inventory inv = Bukkit.createInventory(null, size, name);
    private String headName = ProColors.getInstance().chatColor(config.getString("StaffListGui.HeadMeta.name"));
    private List<String> headLore = config.getStringList("StaffListGui.HeadMeta.Lore");
    private List<String> CheadLore = new ArrayList<>();

    public static StaffListInventory getInstance() {
        return new StaffListInventory();
    }

    @SuppressWarnings("deprecation")
    void openInventory(Player p) {
        // Heads fill slots from zero in the order online players are returned; staff past the last
        // slot are left out.
        int slot = 0;
        for (Player u : Bukkit.getOnlinePlayers())
            if (u.hasPermission("proprotection.staff") && slot < inv.getSize()) {
                // CheadLore is shared by all heads, so it is cleared and refilled from the raw
                // lore before the next player's placeholders replace its lines in place.
                CheadLore.clear();
                for (String x : headLore)
                    CheadLore.add(ProColors.getInstance().chatColor(x));

                    // 397 with data 3 is the player head item
                    ItemStack item = new ItemStack(397, 1, (short) 3);
                    SkullMeta itemMeta = (SkullMeta) item.getItemMeta();
                    itemMeta.setOwner(u.getName());
                    // Placeholders are resolved for the head's owner u, not for the viewer p.
                    String headNamePapi = PlaceholderAPI.setPlaceholders(u, headName);
                    for (int i = 0; i< CheadLore.size(); i++) {
                    String headLinePapi = PlaceholderAPI.setPlaceholders(u, CheadLore.get(i));
                    CheadLore.set(i, headLinePapi);

                }
                itemMeta.setLore(CheadLore);
                itemMeta.setDisplayName(headNamePapi);
                item.setItemMeta(itemMeta);
                inv.setItem(slot, item);
                slot++;
            }
        // Opened once, after the loop, and empty when no staff are online.
        p.openInventory(inv);
    }


    @EventHandler
    public void onClick(InventoryClickEvent e) {
        // The clicked inventory's name goes through the same colour translation as the configured
        // name before the case-insensitive comparison.
        String name = ProColors.getInstance().chatColor(e.getInventory().getName());
        if (name.equalsIgnoreCase(this.name))
            e.setCancelled(true);
    }
}
