/*
 * Places the menu button that opens the staff list and reacts to clicks on it. Its material, data
 * value, name, lore and slot come from Gui.Items.StaffList. setItem writes the coloured name and
 * lore into the stack's meta and puts it in the slot. onClick opens a fresh StaffListInventory for
 * the clicker when the clicked stack matches both the material and the data value.
 */
package me.dradatra.proprotection.staffConfiguration;

import java.util.ArrayList;
import java.util.List;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffListItem implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private String id = config.getString(getPath() + "id");
    private int data = config.getInt(getPath() + "data");
    private ItemStack item = new ItemStack(Material.getMaterial(id), 1, (short) data);
    private String name = ProColors.getInstance().chatColor(config.getString(getPath() + "name"));
    private int slot = config.getInt(getPath() + "slot");
    private List<String> Lore = config.getStringList(getPath() + "Lore");
    private List<String> CLore = new ArrayList<>();

    public static StaffListItem getInstance() {
        return new StaffListItem();
    }

    public void setItem(Inventory inv) {
        setMeta();
        inv.setItem(slot, item);
    }

    private void setMeta() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // CLore grows on each setMeta call; getInstance hands out a new instance, so
        // ProtectionGUI's one call per menu starts from an empty list.
        for (String u : Lore) {
            CLore.add(ProColors.getInstance().chatColor(u));
        }
        meta.setLore(CLore);
        item.setItemMeta(meta);

    }
    public void onClick(InventoryClickEvent e, Player p, ItemStack item){
        if(item.getType() == Material.getMaterial(id) && item.getDurability() == data){
           StaffListInventory.getInstance().openInventory(p);
        }

    }




    private String getPath() {
        return "Gui.Items.StaffList.";
    }

}
