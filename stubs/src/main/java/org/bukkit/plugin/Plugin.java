// Stand-in (stubs/) for Bukkit 1.8's Plugin.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onEnable();

    void onDisable();
}
