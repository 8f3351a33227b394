/*
 * Builds the configurable account-guard button for a settings inventory and flips a shared on/off
 * flag when that button is clicked. Each getInstance call returns a fresh object whose fields are
 * read from the "Gui.Items.AccountGuard." config section as it is constructed. setItem colours the
 * lore, picks the enabled or disabled variant from the static state list and places the stack at
 * the configured slot. onClick compares a clicked stack with the configured material and data
 * value and inverts that same flag.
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

public class AccountGuardItem {

    /**
     * Declared first because every later field initializer reads from it, and Java runs instance
     * initializers in textual order.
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
     * Must stay below id and data, which it uses; the int data value is narrowed to a short, so a
     * config value of 14 becomes damage value 14.
     */
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);


    public static AccountGuardItem getInstance() {
        return new AccountGuardItem();
    }

    /**
     * Used as a single shared flag: onClick clears it and then adds one value, so after any toggle
     * it holds exactly one element.
     */
    public static List<Boolean> state = new ArrayList<>();

    private String AccountGuardToggled = config.getString("AccountGuardToggled");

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

        // While state is still empty, neither branch runs and the item keeps whatever lore its
        // meta already had.
        if (AccountGuardItem.state.contains(true)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CELore);

        } else if (AccountGuardItem.state.contains(false)) {

            if (meta.getLore() != null)
                meta.getLore().clear();

            meta.setLore(CDLore);
        }

        item.setItemMeta(meta);
    }

    void onClick(InventoryClickEvent e, Player p, ItemStack item) {

        // Any stack with the same material and damage value counts as this button. If state is
        // empty nothing toggles, yet the message is still sent and the inventory closed.
        if (item.getType().equals(Material.getMaterial(id)) && item.getDurability() == data) {
            if (AccountGuardItem.state.contains(true)) {
                AccountGuardItem.state.clear();
                AccountGuardItem.state.add(false);
                e.setCancelled(true);
            } else if (AccountGuardItem.state.contains(false)) {
                AccountGuardItem.state.clear();
                AccountGuardItem.state.add(true);
                e.setCancelled(true);
            }
            p.sendMessage(ProColors.getInstance().chatColor(AccountGuardToggled));
            p.closeInventory();
        }
    }

    private String getPath() {
        return "Gui.Items.AccountGuard.";
    }
}
