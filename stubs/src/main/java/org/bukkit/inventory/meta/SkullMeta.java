// Stand-in (stubs/) for Bukkit 1.8's SkullMeta.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

    String getOwner();

    boolean setOwner(String owner);
}
