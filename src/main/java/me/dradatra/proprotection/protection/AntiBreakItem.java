/*
 * Supplies the anti-break toggle for a settings inventory, reading its material, data value, name,
 * two lore variants and slot from "Gui.Items.AntiBreak" when constructed. setAntiBreakItem colours
 * both lore lists, chooses one according to the static enabled list and puts the finished stack
 * into the given inventory. clickInv inverts that list when a matching stack is clicked. The
 * enabled list is the only state shared between these methods and across instances.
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

public class AntiBreakItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    /**
     * Treated as a single Boolean: clickInv clears it before adding the new value. An empty list
     * counts as neither enabled nor disabled.
     */
    public static ArrayList<Boolean> enabled = new ArrayList<>();
    /**
     * Uppercased before lookup, so a config value of "stone" is searched as "STONE"; clickInv
     * reuses it for matching.
     */
    private String abid = config.getString("Gui.Items.AntiBreak.id").toUpperCase();
    private int abdata = config.getInt("Gui.Items.AntiBreak.data");
    /**
     * Declared after abid and abdata because its initializer needs both.
     */
    private ItemStack ab = new ItemStack(Material.getMaterial(abid), 1, (short) abdata);
    private String abname = ProColors.getInstance().chatColor(config.getString("Gui.Items.AntiBreak.name"));
    private List<String> abenabledlore = config.getStringList("Gui.Items.AntiBreak.EnabledLore");
    private List<String> abdisabledlore = config.getStringList("Gui.Items.AntiBreak.DisabledLore");
    private int abslot = config.getInt("Gui.Items.AntiBreak.slot");

    private List<String> cenabledlore = new ArrayList<>();
    private List<String> cdisabledlore = new ArrayList<>();

    private String AntiBreakToggled = config.getString("AntiBreakToggled");

    static AntiBreakItem getInstance() {
        return new AntiBreakItem();
    }

    void setAntiBreakItem(Inventory inv) {
        ItemMeta abmeta = ab.getItemMeta();

        abmeta.setDisplayName(abname);

        // Coloured lines are appended to the instance lists, which start empty on each object
        // getInstance returns.
        for (String line : abenabledlore) {
            cenabledlore.add(ProColors.getInstance().chatColor(line));
        }
        for (String line : abdisabledlore) {
            cdisabledlore.add(ProColors.getInstance().chatColor(line));
        }


        // Enabled lore when the flag holds true, disabled lore when it holds false; with an empty
        // list the lore is left as it was.
        if (enabled.contains(true)) {
            if (abmeta.getLore() != null)
                abmeta.getLore().clear();

            abmeta.setLore(cenabledlore);
        } else if (enabled.contains(false)) {
            if (abmeta.getLore() != null)
                abmeta.getLore().clear();
            abmeta.setLore(cdisabledlore);
        }

        ab.setItemMeta(abmeta);


        inv.setItem(abslot, ab);
    }

    void clickInv(InventoryClickEvent e, Player p, ItemStack item) {
        // Only checked when the JVM runs with assertions enabled; otherwise a null item fails at
        // getType.
        assert item != null;
        // Matches on material and durability, so with data 3 only stacks of damage value 3 count
        // as this button.
        if (item.getType().equals(Material.getMaterial(abid)) && item.getDurability() == abdata) {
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
            // Sent after any matching click, including when the flag is empty and nothing toggled;
            // the inventory is closed only inside the toggle branches.
            p.sendMessage(ProColors.getInstance().chatColor(AntiBreakToggled));
        }
    }
}
