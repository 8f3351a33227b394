/*
 * Creates the anti-damage button shown in a settings inventory and toggles a static on/off flag
 * when it is clicked. Its name, material, data value, slot and both lore variants are read from
 * the "Gui.Items.AntiDamage." config section as each new instance is built. setItem applies the
 * coloured lore matching the flag and places the stack. onClick checks that the clicked stack is
 * this button and then inverts the flag.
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

public class AntiDamageItem {

    /**
     * Must come before every other instance field, since their initializers all read it.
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
     * Relies on id and data having been initialized above; data is cast to short as the item's
     * damage value.
     */
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);


    public static AntiDamageItem getInstance() {
        return new AntiDamageItem();
    }

    /**
     * Single-value flag: onClick clears the list and then adds the new value, so it never holds
     * more than one element after a toggle.
     */
    public static List<Boolean> state = new ArrayList<>();

    private String AntiDamageToggled = config.getString("AntiDamageToggled");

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

        // Fills CELore and CDLore from the raw lists; on a fresh instance both start empty, so
        // each holds one coloured copy of its lore.
        setLoreColors();

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);

        // Neither branch applies while state is empty, so the stack keeps its existing lore.
        if (AntiDamageItem.state.contains(true)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CELore);

        } else if (AntiDamageItem.state.contains(false)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CDLore);
        }

        item.setItemMeta(meta);
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {

        // Identifies the button by material and damage value only. Even when state is empty and no
        // branch toggles, the toggled message is sent and the inventory closed.
        if (item.getType().equals(Material.getMaterial(id)) && item.getDurability() == data) {
            if (AntiDamageItem.state.contains(true)) {
                AntiDamageItem.state.clear();
                AntiDamageItem.state.add(false);
                e.setCancelled(true);
            } else if (AntiDamageItem.state.contains(false)) {
                AntiDamageItem.state.clear();
                AntiDamageItem.state.add(true);
                e.setCancelled(true);
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiDamageToggled));
            p.closeInventory();
        }
    }

    private String getPath() {
        return "Gui.Items.AntiDamage.";
    }
}
