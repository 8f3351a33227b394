// Stand-in (stubs/) for Bukkit 1.8's Inventory.
package org.bukkit.inventory;

public interface Inventory {

    String getName();

    int getSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack item);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void clear();
}
