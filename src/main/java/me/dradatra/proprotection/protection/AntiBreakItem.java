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
 * GUI toggle item for anti-break; unlike similar items it upper-cases the material id before
 * looking it up.
 */
public class AntiBreakItem {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    /**
     * Shared flag holding zero or one Boolean; when it is empty no lore is set and clicks do
     * nothing but send the message.
     */
    public static ArrayList<Boolean> enabled = new ArrayList<>();
    /**
     * If the id key is missing, getString returns null and toUpperCase throws while the object is
     * being constructed.
     */
    private String apid = config.getString("Gui.Items.AntiBreak.id").toUpperCase();
    private int apdata = config.getInt("Gui.Items.AntiBreak.data");
    private ItemStack ap = new ItemStack(Material.getMaterial(apid), 1, (short) apdata);
    private String apname = ProColors.getInstance().chatColor(config.getString("Gui.Items.AntiBreak.name"));
    private List<String> apenabledlore = config.getStringList("Gui.Items.AntiBreak.EnabledLore");
    private List<String> apdisabledlore = config.getStringList("Gui.Items.AntiBreak.DisabledLore");
    private int apslot = config.getInt("Gui.Items.AntiBreak.slot");

    private List<String> cenabledlore = new ArrayList<>();
    private List<String> cdisabledlore = new ArrayList<>();

    private String AntiBreakToggled = config.getString("AntiBreakToggled");

    static AntiBreakItem getInstance() {
        return new AntiBreakItem();
    }

    void setAntiBreakItem(Inventory inv) {
        ItemMeta apmeta = ap.getItemMeta();

        apmeta.setDisplayName(apname);

        // The lore lists are filled on every call, so calling this twice on the same instance
        // would duplicate the lines.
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
        // This check only runs when assertions are enabled; a null item would otherwise throw a
        // NullPointerException on the next line.
        assert item != null;
        if (item.getType().equals(Material.getMaterial(apid)) && item.getDurability() == apdata) {
            if (enabled.contains(true)) {
                enabled.clear();
                enabled.add(false);
                e.setCancelled(true);
                // The inventory is closed only when the state actually flips, but the message
                // below is sent on any matching click.
                p.closeInventory();
            } else if (enabled.contains(false)) {
                enabled.clear();
                enabled.add(true);
                e.setCancelled(true);
                p.closeInventory();
            }
            p.sendMessage(ProColors.getInstance().chatColor(AntiBreakToggled));
        }
    }
}
