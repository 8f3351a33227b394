/*
 * Supplies the anti-place toggle for a settings inventory, reading its material, data value, name,
 * lore variants and slot from "Gui.Items.AntiPlace" on construction. setAntiPlaceItem colours the
 * lore, selects the variant matching the static enabled list and places the stack. clickInv flips
 * that list when the clicked stack matches the configured material and data. All instances share
 * the one enabled list, so a fresh instance from getInstance still sees the current state.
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

public class AntiPlaceItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    public static ArrayList<Boolean> enabled = new ArrayList<>();
    /**
     * Uppercased so a lowercase config value such as "dirt" is looked up as "DIRT".
     */
    private String apid = config.getString("Gui.Items.AntiPlace.id").toUpperCase();
    private int apdata = config.getInt("Gui.Items.AntiPlace.data");
    /**
     * Depends on apid and apdata, so it has to stay below them.
     */
    private ItemStack ap = new ItemStack(Material.getMaterial(apid), 1, (short) apdata);
    private String apname = ProColors.getInstance().chatColor(config.getString("Gui.Items.AntiPlace.name"));
    private List<String> apenabledlore = config.getStringList("Gui.Items.AntiPlace.EnabledLore");
    private List<String> apdisabledlore = config.getStringList("Gui.Items.AntiPlace.DisabledLore");
    private int apslot = config.getInt("Gui.Items.AntiPlace.slot");

    private List<String> cenabledlore = new ArrayList<>();
    private List<String> cdisabledlore = new ArrayList<>();

    private String AntiPlaceToggled = config.getString("AntiPlaceToggled");

    static AntiPlaceItem getInstance() {
        return new AntiPlaceItem();
    }

    void setAntiPlaceItem(Inventory inv) {
        ItemMeta apmeta = ap.getItemMeta();

        apmeta.setDisplayName(apname);

        // Appends coloured copies of the configured lines to the instance lists, which are empty
        // on each new object.
        for (String line : apenabledlore) {
            cenabledlore.add(ProColors.getInstance().chatColor(line));
        }
        for (String line : apdisabledlore) {
            cdisabledlore.add(ProColors.getInstance().chatColor(line));
        }


        // True picks the enabled lore, false the disabled lore; an empty list leaves the lore
        // unchanged.
        if (enabled.contains(true)) {
            if (apmeta.getLore() != null)
                apmeta.getLore().clear();

            apmeta.setLore(cenabledlore);
        } else if (enabled.contains(false)) {
            if (apmeta.getLore() != null)
                apmeta.getLore().clear();
            apmeta.setLore(cdisabledlore);
        }

        ap.setItemMeta(apmeta);


        inv.setItem(apslot, ap);
    }

    void clickInv(InventoryClickEvent e, Player p, ItemStack item) {
        // Only evaluated with assertions enabled; without them a null item fails at the getType
        // call.
        assert item != null;
        if (item.getType().equals(Material.getMaterial(apid)) && item.getDurability() == apdata) {
            if (enabled.contains(true)) {
                // The Boolean cast selects remove(Object) rather than remove(int index), so one
                // true element is removed before false is added; with a single element the list
                // ends as [false].
                enabled.remove((Boolean) true);
                enabled.add(false);
                e.setCancelled(true);
                p.closeInventory();
            } else if (enabled.contains(false)) {
                // Same Object overload: the first false is removed and true added, so [false]
                // becomes [true].
                enabled.remove((Boolean) false);
                enabled.add(true);
                e.setCancelled(true);
                p.closeInventory();
            }
            // Runs for every matching click, even when the list is empty and neither branch
            // toggled; closing happens only inside the branches.
            p.sendMessage(ProColors.getInstance().chatColor(AntiPlaceToggled));
        }
    }
}
