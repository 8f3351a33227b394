/*
 * Turns colour codes written with '&' into Minecraft's own colour codes for display.
 */
package me.dradatra.proprotection.utility;

import org.bukkit.ChatColor;

public class ProColors {

    public ProColors(){

    }

    public static ProColors getInstance(){
        return new ProColors();
    }

    public String chatColor(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
