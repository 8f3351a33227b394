// Stand-in (stubs/) for Bukkit 1.8's Player: the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity {

    String getDisplayName();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void openInventory(Inventory inventory);

    void closeInventory();

    boolean teleport(Entity destination);

    void hidePlayer(Player player);

    void showPlayer(Player player);
}
