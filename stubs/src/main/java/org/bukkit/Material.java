// Stand-in (stubs/) for Bukkit 1.8's Material: the item types the plugin and its config use, with their 1.8 ids.
package org.bukkit;

public enum Material {
    GRASS(2), BARRIER(166), WOOD_AXE(271), DIAMOND_PICKAXE(278), IRON_CHESTPLATE(307), REDSTONE(331),
    PAPER(339), BOOK(340), ROTTEN_FLESH(367), BLAZE_POWDER(377), EMERALD(388), SKULL_ITEM(397), NAME_TAG(421);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Unlisted names give null, even ones Bukkit defines.
     */
    public static Material getMaterial(String name) {
        for (Material material : values())
            if (material.name().equals(name)) return material;
        return null;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values())
            if (material.id == id) return material;
        return null;
    }
}
