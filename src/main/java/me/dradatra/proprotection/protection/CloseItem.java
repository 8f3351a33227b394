/*
 * Builds the main menu's close button from the config section Gui.Items.Close and reacts to clicks
 * on it. setItem puts the coloured name and lore into the stack's meta and places it in the
 * configured slot. onClick closes the clicker's inventory when the clicked stack has the
 * configured material and data value.
 */
package me.dradatra.proprotection.protection;

import java.util.ArrayList;
import java.util.List;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CloseItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private String name = ProColors.getInstance().chatColor(config.getString(getPath() + "name"));
    private String id = config.getString(getPath() + "id");
    private int data = config.getInt(getPath() + "data");
    private int slot = config.getInt(getPath() + "slot");
    private List<String> Lore = config.getStringList(getPath() + "Lore");
    private List<String> CLore = new ArrayList<>();
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);

    /**
     * Every field is read from config when an instance is built, and a new instance is made on
     * each call, so each placement or click check uses the config as it stands at that moment.
     */
    public static CloseItem getInstance() {
        return new CloseItem();
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {
        // A stack matches only when both its type and its durability equal the configured id and
        // data, so the same material with another data value is ignored.
        if (item.getType() == Material.getMaterial(id) && item.getDurability() == data) {
            p.closeInventory();
            e.setCancelled(true);


        }
    }

    void setItem(Inventory inv) {
        setItemMeta();
        inv.setItem(slot, item);
    }



    private void setLoreColors() {

        // Lines are appended to CLore, not replaced; each instance from getInstance starts with an
        // empty list.
        for (String u : Lore) {
            CLore.add(ProColors.getInstance().chatColor(u));
        }
    }

    private void setItemMeta() {
        setLoreColors();
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(CLore);
        item.setItemMeta(meta);


    }

    private String getPath() {
        return "Gui.Items.Close.";
    }
}
