// Stand-in (stubs/) for Bukkit 1.8's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryInteractEvent {

    private final int slot;

    public InventoryClickEvent(Player who, Inventory inventory, int slot) {
        super(who, inventory);
        this.slot = slot;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }

    public InventoryType.SlotType getSlotType() {
        return InventoryType.SlotType.CONTAINER;
    }
}
