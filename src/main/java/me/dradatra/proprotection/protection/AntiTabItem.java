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

/**
 * GUI toggle item for anti-tab; the material id is upper-cased before lookup.
 */
public class AntiTabItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    /**
     * Shared flag list of zero or one Boolean; while it is empty the item has no lore and clicks
     * do not toggle.
     */
    public static ArrayList<Boolean> enabled = new ArrayList<>();
    /**
     * A missing id key gives null here, and toUpperCase throws when the object is constructed.
     */
    private String apid = config.getString("Gui.Items.AntiTab.id").toUpperCase();
    private int apdata = config.getInt("Gui.Items.AntiTab.data");
    private ItemStack ap = new ItemStack(Material.getMaterial(apid), 1, (short) apdata);
    private String apname = ProColors.getInstance().chatColor(config.getString("Gui.Items.AntiTab.name"));
    private List<String> apenabledlore = config.getStringList("Gui.Items.AntiTab.EnabledLore");
    private List<String> apdisabledlore = config.getStringList("Gui.Items.AntiTab.DisabledLore");
    private int apslot = config.getInt("Gui.Items.AntiTab.slot");

    private List<String> cenabledlore = new ArrayList<>();
    private List<String> cdisabledlore = new ArrayList<>();

    private String AntiTabToggled = config.getString("AntiTabToggled");

    static AntiTabItem getInstance() {
        return new AntiTabItem();
    }

    void setAntiTabItem(Inventory inv) {
        ItemMeta apmeta = ap.getItemMeta();

        apmeta.setDisplayName(apname);

        // The lore is appended on each call, so reusing an instance would repeat the lines.
        for (String line : apenabledlore) {
            cenabledlore.add(ProColors.getInstance().chatColor(line));
        }
        for (String line : apdisabledlore) {
            cdisabledlore.add(ProColors.getInstance().chatColor(line));
        }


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
        // This only runs with assertions enabled; a null item would otherwise fail on the next
        // line.
        assert item != null;
        if (item.getType().equals(Material.getMaterial(apid)) && item.getDurability() == apdata) {
            if (enabled.contains(true)) {
                enabled.clear();
                enabled.add(false);
                e.setCancelled(true);
                // The inventory closes only on an actual flip, while the message below is sent for
                // any matching item.
                p.closeInventory();
            } else if (enabled.contains(false)) {
                enabled.clear();
                enabled.add(true);
                e.setCancelled(true);
                p.closeInventory();
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiTabToggled));
        }
    }
}
