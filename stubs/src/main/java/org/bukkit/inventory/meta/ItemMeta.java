// Stand-in (stubs/) for Bukkit 1.8's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {

    String getDisplayName();

    void setDisplayName(String name);

    /**
     * A copy of the lore, or null while no lore is set.
     */
    List<String> getLore();

    void setLore(List<String> lore);

    ItemMeta clone();
}
