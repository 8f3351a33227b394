// Stand-in (stubs/) for Bukkit 1.8's ItemStack: a type, an amount, a data value and a copied meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import standin.StandinMeta;

public class ItemStack {

    private Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    @Deprecated
    public ItemStack(int type, int amount, short durability) {
        this(Material.getMaterial(type), amount, durability);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return durability;
    }

    /**
     * A copy: changes reach the item only through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : StandinMeta.of(type);
    }

    /**
     * Always returns true here, where Bukkit returns false for meta that does not fit the type.
     */
    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public String toString() {
        return type + ":" + durability + (amount == 1 ? "" : " x" + amount) + (meta == null ? "" : " " + meta);
    }
}
