/*
 * Drives the staff-mode tools for players listed in StaffItemsUtility.playerswithstaff.
 * Right-clicking a player with blaze powder toggles that player in the static playersFreeze list,
 * records who froze them in frozenBy, and messages both players. MoveListener and LeaveListener
 * read these same static collections. Using an emerald or redstone toggles vanish, and the other
 * handlers cancel block placing, inventory actions and item drops while the player is in staff
 * mode.
 */
package me.dradatra.proprotection.staffitemslisteners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;
import me.dradatra.proprotection.utility.StaffItemsUtility;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ClickOnStaffItem implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    /**
     * Static so that every instance of this listener and the other listener classes share one
     * frozen set, keyed by UUID.
     */
    static ArrayList<UUID> playersFreeze = new ArrayList<>();
    /** Display name of the staff member who last froze each player, for MoveListener's %staff%. */
    static HashMap<UUID, String> frozenBy = new HashMap<>();
    private static ArrayList<UUID> playerVanish = new ArrayList<>();
    private String PlayerFrozen = config.getString("PlayerFrozen");
    private String PlayerUnfrozen = config.getString("PlayerUnfrozen");
    private String PlayerVanished = config.getString("PlayerVanished");
    private String PlayerUnvanished = config.getString("PlayerUnvanished");
    private List<String> FrozenPlayerMessages = config.getStringList("FrozenPlayerMessages");
    /**
     * Rebuilt on each freeze; it holds only the coloured lines sent to the player just frozen.
     */
    private ArrayList<String> FrozenPlayerMessagesReplaced = new ArrayList<>();


    @EventHandler
    @SuppressWarnings("deprecation")
    public void onClick(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();
        ItemStack item = p.getItemInHand();
        Entity entity = e.getRightClicked();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            // Without an item, without an entity, with another tool or with a non-player target,
            // the freeze state stays as it was.
            if (item != null && entity != null && item.getType().equals(Material.BLAZE_POWDER) && entity.getType().equals(EntityType.PLAYER)) {
                // The same click toggles: a player already in the set is removed, and the staff
                // member gets PlayerUnfrozen with %player% replaced by the target's name.
                if (playersFreeze.contains(entity.getUniqueId())) {
                    playersFreeze.remove(entity.getUniqueId());
                    p.sendMessage(ProColors.getInstance().chatColor(PlayerUnfrozen.replace("%player%", entity.getName())));
                } else {
                    playersFreeze.add(entity.getUniqueId());
                    frozenBy.put(entity.getUniqueId(), p.getDisplayName());
                    p.sendMessage(ProColors.getInstance().chatColor(PlayerFrozen.replace("%player%", entity.getName())));
                    FrozenPlayerMessagesReplaced.clear();
                    for (int i = 0; i < FrozenPlayerMessages.size(); i++) {
                        // %staff% is replaced before colour translation, so colour codes in the
                        // staff display name are translated too. Example: with display name Mod,
                        // the line "Frozen by %staff%" is sent as "Frozen by Mod".
                        String FrozenPlayerMessagesReplace = ProColors.getInstance().chatColor(FrozenPlayerMessages.get(i).replace("%staff%", p.getDisplayName()));
                        FrozenPlayerMessagesReplaced.add(FrozenPlayerMessagesReplace);
                        // Index i refers to the line just added, because the list was cleared
                        // before the loop.
                        entity.sendMessage(FrozenPlayerMessagesReplaced.get(i));

                    }
                }


            }

        }
    }
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onClick(PlayerInteractEvent e){
        ItemStack item = e.getItem();
        Player p = e.getPlayer();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            if(item != null){
                // The held item shows the current state. An emerald means vanished, so using it
                // shows the staff member to every online player and turns it into redstone.
                // Redstone does the reverse: it hides them from all online players and turns into
                // an emerald.
                if (item.getType() == Material.EMERALD) {
                    playerVanish.remove(p.getUniqueId());
                    for (Player players : Bukkit.getOnlinePlayers())
                        players.showPlayer(p);
                    p.sendMessage(ProColors.getInstance().chatColor(PlayerUnvanished));
                    item.setType(Material.REDSTONE);
                } else if (item.getType() == Material.REDSTONE) {
                    playerVanish.add(p.getUniqueId());
                    for (Player players : Bukkit.getOnlinePlayers())
                        players.hidePlayer(p);
                    p.sendMessage(ProColors.getInstance().chatColor(PlayerVanished));
                    item.setType(Material.EMERALD);
                }
            }

        }
    }
    /**
     * Staff mode blocks placing, inventory interaction, inventory clicks and drops outright,
     * whatever item is involved.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        Player p = e.getPlayer();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onInventory(InventoryInteractEvent e){
        Player p = (Player)e.getWhoClicked();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e){
        Player p = (Player)e.getWhoClicked();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        if (StaffItemsUtility.playerswithstaff.contains(p.getUniqueId())) {
            e.setCancelled(true);
        }
    }


}
