// Stand-in (stubs/) for Bukkit 1.8's World: a world known by its name.
package org.bukkit;

public interface World {

    String getName();
}
