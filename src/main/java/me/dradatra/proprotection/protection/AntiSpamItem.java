/*
 * Provides the anti-spam toggle button for a settings inventory, loading its display data from the
 * "Gui.Items.AntiSpam." config section each time getInstance creates an object. setItem calls
 * setItemMeta, which colours both lore lists, chooses one from the static state flag and sets the
 * name, then places the stack at the configured slot. onClick matches a clicked stack against the
 * configured material and data and flips the shared flag.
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

public class AntiSpamItem {

    /**
     * Declared first because the initializers that follow read from it in textual order.
     */
    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private String name = ProColors.getInstance().chatColor(config.getString(getPath() + "name"));
    private String id = config.getString(getPath() + "id");
    private int data = config.getInt(getPath() + "data");
    private int slot = config.getInt(getPath() + "slot");
    private List<String> ELore = config.getStringList(getPath() + "EnabledLore");
    private List<String> DLore = config.getStringList(getPath() + "DisabledLore");

    private List<String> CELore = new ArrayList<>();
    private List<String> CDLore = new ArrayList<>();

    /**
     * Built from id and data, so it must remain after them; the data value is cast to short for
     * the damage value.
     */
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);


    public static AntiSpamItem getInstance() {
        return new AntiSpamItem();
    }

    /**
     * Shared by all instances and kept to one element: onClick clears it before adding the new
     * value.
     */
    public static List<Boolean> state = new ArrayList<>();

    private String AntiSpamToggled = config.getString("AntiSpamToggled");

    void setItem(Inventory inv) {

        setItemMeta();

        inv.setItem(slot, item);
    }

    private void setLoreColors() {
        for (String line : ELore) {
            CELore.add(ProColors.getInstance().chatColor(line));
        }
        for (String line : DLore) {
            CDLore.add(ProColors.getInstance().chatColor(line));
        }
    }

    private void setItemMeta() {

        // Colours the raw lore into CELore and CDLore, which are empty on each new instance.
        setLoreColors();

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);

        // With state empty, neither lore is applied and the stack keeps its previous lore.
        if (AntiSpamItem.state.contains(true)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CELore);

        } else if (AntiSpamItem.state.contains(false)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CDLore);
        }

        item.setItemMeta(meta);
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {

        // Only material and damage value decide a match, e.g. data 5 matches only damage value 5.
        // The message and close run even when state is empty and nothing toggles.
        if (item.getType().equals(Material.getMaterial(id)) && item.getDurability() == data) {
            if (AntiSpamItem.state.contains(true)) {
                AntiSpamItem.state.clear();
                AntiSpamItem.state.add(false);
                e.setCancelled(true);
            } else if (AntiSpamItem.state.contains(false)) {
                AntiSpamItem.state.clear();
                AntiSpamItem.state.add(true);
                e.setCancelled(true);
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiSpamToggled));
            p.closeInventory();
        }
    }

    private String getPath() {
        return "Gui.Items.AntiSpam.";
    }
}
