/*
 * Provides the anti-bot toggle button for a settings inventory and keeps its on/off flag in a
 * static list shared by every instance. Fields are loaded from the "Gui.Items.AntiBot." config
 * section whenever getInstance builds a new object. setItem runs setItemMeta, which colours both
 * lore lists and chooses one from the flag, then puts the stack at the configured slot. onClick
 * recognises the button by material and data value and flips the flag.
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

public class AntiBotItem {

    /**
     * Every other field initializer below reads this, so it has to be declared first.
     */
    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private String name = ProColors.getInstance().chatColor(config.getString(getPath() + "name"));
    private String id = config.getString(getPath() + "id");
    private int data = config.getInt(getPath() + "data");
    private int slot = config.getInt(getPath() + "slot");
    /**
     * Raw lore lines; setLoreColors appends coloured copies to CELore and CDLore, which start
     * empty for each new instance.
     */
    private List<String> ELore = config.getStringList(getPath() + "EnabledLore");
    private List<String> DLore = config.getStringList(getPath() + "DisabledLore");

    private List<String> CELore = new ArrayList<>();
    private List<String> CDLore = new ArrayList<>();

    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);


    public static AntiBotItem getInstance() {
        return new AntiBotItem();
    }

    /**
     * Holds one Boolean after the first toggle, because onClick always clears before adding; empty
     * means neither state.
     */
    public static List<Boolean> state = new ArrayList<>();

    private String AntiBotToggled = config.getString("AntiBotToggled");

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

        setLoreColors();

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(name);

        // True selects the enabled lore and false the disabled lore; an empty flag leaves the lore
        // unchanged.
        if (AntiBotItem.state.contains(true)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CELore);

        } else if (AntiBotItem.state.contains(false)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CDLore);
        }

        item.setItemMeta(meta);
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {

        // Matching uses only type and durability, e.g. with data 3 only stacks of damage value 3
        // qualify. The message and inventory close happen for every match, even when state is
        // empty and nothing flips.
        if (item.getType().equals(Material.getMaterial(id)) && item.getDurability() == data) {
            if (AntiBotItem.state.contains(true)) {
                AntiBotItem.state.clear();
                AntiBotItem.state.add(false);
                e.setCancelled(true);
            } else if (AntiBotItem.state.contains(false)) {
                AntiBotItem.state.clear();
                AntiBotItem.state.add(true);
                e.setCancelled(true);
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiBotToggled));
            p.closeInventory();
        }
    }

    private String getPath() {
        return "Gui.Items.AntiBot.";
    }
}
