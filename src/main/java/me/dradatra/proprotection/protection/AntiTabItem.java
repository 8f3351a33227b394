/*
 * Supplies the anti-tab toggle for a settings inventory, reading its material, data value, name,
 * lore variants and slot from "Gui.Items.AntiTab" on construction. setAntiTabItem colours the
 * lore, picks the variant that matches the static enabled list and puts the stack into the
 * inventory. clickInv flips the list when a matching stack is clicked. The enabled list is shared
 * across all instances, so each fresh instance reflects the current state.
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

public class AntiTabItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    /**
     * Holds the toggle as one Boolean once set, because clickInv clears it before adding; empty
     * means neither state.
     */
    public static ArrayList<Boolean> enabled = new ArrayList<>();
    /**
     * Uppercased so a lowercase config value like "paper" is looked up as "PAPER".
     */
    private String atid = config.getString("Gui.Items.AntiTab.id").toUpperCase();
    private int atdata = config.getInt("Gui.Items.AntiTab.data");
    /**
     * Needs atid and atdata already set, so it stays below them.
     */
    private ItemStack at = new ItemStack(Material.getMaterial(atid), 1, (short) atdata);
    private String atname = ProColors.getInstance().chatColor(config.getString("Gui.Items.AntiTab.name"));
    private List<String> atenabledlore = config.getStringList("Gui.Items.AntiTab.EnabledLore");
    private List<String> atdisabledlore = config.getStringList("Gui.Items.AntiTab.DisabledLore");
    private int atslot = config.getInt("Gui.Items.AntiTab.slot");

    private List<String> cenabledlore = new ArrayList<>();
    private List<String> cdisabledlore = new ArrayList<>();

    private String AntiTabToggled = config.getString("AntiTabToggled");

    static AntiTabItem getInstance() {
        return new AntiTabItem();
    }

    void setAntiTabItem(Inventory inv) {
        ItemMeta atmeta = at.getItemMeta();

        atmeta.setDisplayName(atname);

        // Appends coloured copies of the configured lines to lists that start empty on each new
        // instance.
        for (String line : atenabledlore) {
            cenabledlore.add(ProColors.getInstance().chatColor(line));
        }
        for (String line : atdisabledlore) {
            cdisabledlore.add(ProColors.getInstance().chatColor(line));
        }


        // True selects the enabled lore and false the disabled lore; with an empty list the lore
        // stays as it was.
        if (enabled.contains(true)) {
            if (atmeta.getLore() != null)
                atmeta.getLore().clear();

            atmeta.setLore(cenabledlore);
        } else if (enabled.contains(false)) {
            if (atmeta.getLore() != null)
                atmeta.getLore().clear();
            atmeta.setLore(cdisabledlore);
        }

        at.setItemMeta(atmeta);


        inv.setItem(atslot, at);
    }

    void clickInv(InventoryClickEvent e, Player p, ItemStack item) {
        // Checked only with assertions enabled; otherwise a null item fails at getType.
        assert item != null;
        if (item.getType().equals(Material.getMaterial(atid)) && item.getDurability() == atdata) {
            if (enabled.contains(true)) {
                enabled.clear();
                enabled.add(false);
                e.setCancelled(true);
                p.closeInventory();
            } else if (enabled.contains(false)) {
                enabled.clear();
                enabled.add(true);
                e.setCancelled(true);
                p.closeInventory();
            }
            // Sent on every matching click, even if the list was empty and nothing toggled;
            // closing the inventory happens only inside the branches.
            p.sendMessage(ProColors.getInstance().chatColor(AntiTabToggled));
        }
    }
}
