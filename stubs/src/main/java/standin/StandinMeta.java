// Stand-in (stubs/): the item meta behind ItemStack.getItemMeta, a SkullMeta for skull items.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandinMeta implements ItemMeta {

    private String name;
    private List<String> lore;

    public static ItemMeta of(Material type) {
        // AIR gets a meta here, where Bukkit gives null.
        return type == Material.SKULL_ITEM ? new Skull() : new StandinMeta();
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public void setDisplayName(String name) {
        this.name = name;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public StandinMeta clone() {
        try {
            StandinMeta copy = (StandinMeta) super.clone();
            copy.setLore(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return (name == null ? "" : "\"" + name + "\"") + (lore == null ? "" : " " + lore);
    }

    static class Skull extends StandinMeta implements SkullMeta {

        private String owner;

        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public boolean setOwner(String owner) {
            // Always returns true here, where Bukkit returns false for a name longer than 16
            // characters.
            this.owner = owner;
            return true;
        }

        @Override
        public String toString() {
            return super.toString() + " owner " + owner;
        }
    }
}
