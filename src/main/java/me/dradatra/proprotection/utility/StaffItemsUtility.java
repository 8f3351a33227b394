/*
 * Toggles a player in and out of staff mode. Entering saves the inventory contents by UUID and
 * clears the inventory. It then puts a blaze-powder item in slot 0 and an emerald in slot 1, named
 * and described from the config, and hides the player from everyone online. Leaving restores the
 * saved contents and shows the player again. Two static collections hold the shared state:
 * playerswithstaff marks who is in staff mode, and invContents keeps the saved inventories. The
 * config and both status messages are read once when the class loads, so later changes to them are
 * not picked up.
 */
package me.dradatra.proprotection.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StaffItemsUtility {

    /**
     * Fetched once when the class loads; the item methods read names and lore from this object on
     * every call.
     */
    private static FileConfiguration config = ProConfig.getInstance().getConfig();
    //Inventories saved while their owners are in staff mode
    public static HashMap<UUID, ItemStack[]> invContents = new HashMap<>();
    public static ArrayList<UUID> playerswithstaff = new ArrayList<>();
    //Messages taken from the config
    private static String StaffModeActivated = config.getString("StaffModeActivated");
    private static String StaffModeDeactivated = config.getString("StaffModeDeactivated");

    public static void getItems(Player p){
        // A second call for the same player leaves staff mode, puts back the contents saved on entry
        // and shows the player again.
        if(playerswithstaff.contains(p.getUniqueId())){
            // The UUID argument selects remove(Object), so the entry is removed by value rather
            // than by index.
            playerswithstaff.remove(p.getUniqueId());
            p.getInventory().clear();
            p.getInventory().setContents(invContents.get(p.getUniqueId()));
            for(Player player : Bukkit.getOnlinePlayers()){
                player.showPlayer(p);
            }
            p.sendMessage(ProColors.getInstance().chatColor(StaffModeDeactivated));
        }else{
            // Saved before the clear so the items can be put back when the player leaves staff
            // mode.
            invContents.put(p.getUniqueId(), p.getInventory().getContents());
            p.getInventory().clear();
            playerswithstaff.add(p.getUniqueId());
            setFrozenItem(p);
            setVanishItem(p);
            p.sendMessage(ProColors.getInstance().chatColor(StaffModeActivated));
        }
    }

    private static void setVanishItem(Player p){
        String name = config.getString("StaffItems.VanishItem.name");
        List<String> lore = config.getStringList("StaffItems.VanishItem.lore");
        List<String> Clore = new ArrayList<>();
        ItemStack item = new ItemStack(Material.EMERALD);
        for(String u : lore){
            Clore.add(ProColors.getInstance().chatColor(u));
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ProColors.getInstance().chatColor(name));
        meta.setLore(Clore);
        item.setItemMeta(meta);
        // Only players online at this moment are hidden from the staff member.
        for(Player player : Bukkit.getOnlinePlayers()){
            player.hidePlayer(p);
        }
        p.getInventory().setItem(1, item);
    }

    private static void setFrozenItem(Player p){
        String name = config.getString("StaffItems.FrozenItem.name");
        List<String> lore = config.getStringList("StaffItems.FrozenItem.lore");
        List<String> Clore = new ArrayList<>();
        ItemStack item = new ItemStack(Material.BLAZE_POWDER);
        for(String u : lore){
            Clore.add(ProColors.getInstance().chatColor(u));
        }
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ProColors.getInstance().chatColor(name));
        meta.setLore(Clore);
        item.setItemMeta(meta);
        p.getInventory().setItem(0, item);
    }


}
