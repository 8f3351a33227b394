/*
 * Opens the protection menu and routes clicks made in it. createInventory builds an inventory of
 * the configured size and title, has each button class place its item, and opens it for the
 * player. clickInv recognises the menu by its title, cancels the click, and passes the clicked
 * stack to every button's click handler in turn; each handler acts only if the stack matches its
 * own configured item.
 */
package me.dradatra.proprotection.protection;

import me.dradatra.proprotection.staffConfiguration.StaffListItem;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ProtectionGUI implements Listener {


    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private String title = ProColors.getInstance().chatColor(config.getString("Gui.title"));
    private int size = config.getInt("Gui.size");

    public void createInventory(Player p) {
        // No holder is given, so the menu can be recognised later only by its title.
        Inventory inv = Bukkit.createInventory(null, size, title);
        AntiPlaceItem.getInstance().setAntiPlaceItem(inv);
        AntiBreakItem.getInstance().setAntiBreakItem(inv);
        AntiTabItem.getInstance().setAntiTabItem(inv);
        StaffListItem.getInstance().setItem(inv);
        // The WorldEdit button is placed only while a plugin registered as WorldEdit is loaded,
        // and the same check in clickInv keeps its click handling in step with its placement.
        if (Bukkit.getPluginManager().getPlugin("WorldEdit") != null)
            AntiWorldEditItem.getInstance().setItem(inv);
        AntiDamageItem.getInstance().setItem(inv);
        AntiSpamItem.getInstance().setItem(inv);
        AccountGuardItem.getInstance().setItem(inv);
        AntiBotItem.getInstance().setItem(inv);
        CloseItem.getInstance().setItem(inv);

        p.openInventory(inv);
    }


    @EventHandler
    public void clickInv(InventoryClickEvent e) {
        // The title is rebuilt from config with the same colour translation used for the field, so
        // it equals the name given to the inventory in createInventory.
        String title = ProColors.getInstance().chatColor(config.getString("Gui.title"));
        ItemStack item = e.getCurrentItem();
        Player p = (Player) e.getWhoClicked();
        // The comparison ignores case, so any inventory whose name matches the title this way is
        // treated as the menu.
        if (e.getInventory().getName().equalsIgnoreCase(title)) {
            // Every click inside this GUI is cancelled before any button handler runs.
            e.setCancelled(true);
            // Handlers dereference item, so an empty slot must stop here, and so must an item in the
            // player's own inventory below the GUI.
            if (item == null || e.getRawSlot() >= e.getInventory().getSize()) return;
            AntiPlaceItem.getInstance().clickInv(e, p, item);
            AntiBreakItem.getInstance().clickInv(e, p, item);
            AntiTabItem.getInstance().clickInv(e, p, item);
            StaffListItem.getInstance().onClick(e,p,item);
            if (Bukkit.getPluginManager().getPlugin("WorldEdit") != null)
                AntiWorldEditItem.getInstance().onClick(e, p, item);
            AntiDamageItem.getInstance().onClick(e,p,item);
            AntiSpamItem.getInstance().onClick(e,p,item);
            AccountGuardItem.getInstance().onClick(e,p,item);
            AntiBotItem.getInstance().onClick(e,p,item);
            CloseItem.getInstance().onClick(e,p,item);


        }
    }
}
