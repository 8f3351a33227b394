// Stand-in (stubs/) for Bukkit 1.8's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {

    private final int rawSlot;

    /**
     * Raw slots as a server numbers them: the top inventory's first, then the player's own slots 9
     * to 35, then its hotbar 0 to 8.
     */
    public InventoryClickEvent(Player who, Inventory inventory, int rawSlot) {
        super(who, inventory);
        this.rawSlot = rawSlot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        int size = getInventory().getSize();
        if (rawSlot < size) return getInventory().getItem(rawSlot);
        int own = rawSlot - size;
        return getWhoClicked().getInventory().getItem(own < 27 ? own + 9 : own - 27);
    }
}
