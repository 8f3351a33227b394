// Stand-in (stubs/): an inventory with a title; a player's own one also has a held slot. It keeps the very
// ItemStack objects handed to it.
package standin;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinInventory implements PlayerInventory {

    private final String name;
    private final ItemStack[] items;
    private int held;

    public StandinInventory(String name, int size) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    /**
     * Fills the slots in order and empties those past the array's end.
     */
    @Override
    public void setContents(ItemStack[] contents) {
        // Extra items are ignored; Bukkit throws.
        for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public ItemStack getItemInHand() {
        return items[held];
    }

    @Override
    public int getHeldItemSlot() {
        return held;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        // Any slot is kept; Bukkit accepts only 0 to 8.
        held = slot;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + name + "\" (" + items.length + ")");
        for (int i = 0; i < items.length; i++)
            if (items[i] != null) text.append("\n    ").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
