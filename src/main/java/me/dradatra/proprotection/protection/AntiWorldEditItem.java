/*
 * Builds the anti-WorldEdit toggle button for a settings inventory and couples its on/off flag to
 * the server's WorldEdit plugin. Each instance reads its name, material, data value, slot and lore
 * variants from the "Gui.Items.AntiWorldEdit." config section. setItem applies the lore matching
 * the static state flag and places the stack. onClick flips the flag and, in the same step,
 * disables WorldEdit when protection turns on and enables it again when protection turns off.
 */
package me.dradatra.proprotection.protection;

import java.util.ArrayList;
import java.util.List;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AntiWorldEditItem {

    /**
     * Declared first because every following initializer reads from it.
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
     * Relies on id and data being initialized above it; data is cast to short as the damage value.
     */
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);


    public static AntiWorldEditItem getInstance() {
        return new AntiWorldEditItem();
    }

    /**
     * Shared single-value flag; onClick clears it before adding, so it holds one element after any
     * toggle.
     */
    public static List<Boolean> state = new ArrayList<>();

    private String AntiWorldEditToggled = config.getString("AntiWorldEditToggled");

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

        // Fills CELore and CDLore with coloured copies; both start empty on each new instance.
        setLoreColors();

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);

        // An empty state applies neither lore, so the stack keeps whatever lore it had.
        if (AntiWorldEditItem.state.contains(true)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CELore);

        } else if (AntiWorldEditItem.state.contains(false)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CDLore);
        }

        item.setItemMeta(meta);
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {

        // Recognises the button by material and damage value only; an empty state skips both
        // branches but still sends the message and closes the inventory.
        if (item.getType().equals(Material.getMaterial(id)) && item.getDurability() == data) {
            if (AntiWorldEditItem.state.contains(true)) {
                AntiWorldEditItem.state.clear();
                AntiWorldEditItem.state.add(false);
                e.setCancelled(true);
                // Turning protection off re-enables WorldEdit, looked up by its plugin name
                // through the plugin manager.
                Bukkit.getPluginManager().enablePlugin(Bukkit.getPluginManager().getPlugin("WorldEdit"));
            } else if (AntiWorldEditItem.state.contains(false)) {
                AntiWorldEditItem.state.clear();
                AntiWorldEditItem.state.add(true);
                e.setCancelled(true);
                // Turning protection on disables WorldEdit, so protection-on and the plugin
                // running are kept opposite.
                Bukkit.getPluginManager().disablePlugin(Bukkit.getPluginManager().getPlugin("WorldEdit"));
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiWorldEditToggled));
            p.closeInventory();
        }
    }

    private String getPath() {
        return "Gui.Items.AntiWorldEdit.";
    }
}
