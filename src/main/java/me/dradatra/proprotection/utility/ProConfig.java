/*
 * Gives access to the plugin's config, its saving and its data folder by delegating to the loaded
 * Main plugin, which each new instance looks up.
 */
package me.dradatra.proprotection.utility;

import java.io.File;

import me.dradatra.proprotection.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ProConfig {

    public ProConfig(){

    }

    public static ProConfig getInstance(){
        return new ProConfig();
    }

    private Main instance = JavaPlugin.getPlugin(Main.class);

    public FileConfiguration getConfig(){
        return instance.getConfig();
    }

    public void saveConfig(){
        instance.saveConfig();
    }

    public File getDataFolder(){
        return instance.getDataFolder();
    }

    public String NoPerm(){
        // The NoPerm key must be present, because its value goes straight into the colour
        // translation.
        return ProColors.getInstance().chatColor(this.getConfig().getString("NoPerm"));
    }

}
