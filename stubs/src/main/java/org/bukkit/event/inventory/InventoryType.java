// Stand-in (stubs/) for Bukkit 1.8's InventoryType, for its SlotType.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST;

    public enum SlotType {
        CONTAINER
    }
}
