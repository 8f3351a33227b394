// Stand-in (stubs/) for Bukkit 1.8's EntityType.
package org.bukkit.entity;

public enum EntityType {
    PLAYER
}
