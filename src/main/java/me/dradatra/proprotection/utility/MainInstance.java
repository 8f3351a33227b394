/*
 * Hands out the loaded Main plugin; each getInstance call builds a new wrapper that looks the
 * plugin up when constructed.
 */
package me.dradatra.proprotection.utility;

import me.dradatra.proprotection.Main;

import org.bukkit.plugin.java.JavaPlugin;

public class MainInstance {

    public MainInstance(){

    }

    public static MainInstance getInstance(){
        return new MainInstance();
    }

    private Main instance = JavaPlugin.getPlugin(Main.class);

    public Main getMainInstance(){
        return instance;
    }
}
