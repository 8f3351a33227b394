/*
 * Handles /prostaff. A player holding proprotection.staff is passed to StaffItemsUtility.getItems,
 * any other player gets the NoPerm message from ProConfig, and a non-player sender gets a fixed
 * reply.
 */
package me.dradatra.proprotection.commands;

import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;
import me.dradatra.proprotection.utility.StaffItemsUtility;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class StaffCommand implements CommandExecutor {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private ProColors cc = ProColors.getInstance();

    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {

        if(command.getName().equalsIgnoreCase("prostaff")) {

            if (!(commandSender instanceof Player)) commandSender.sendMessage(cc.chatColor("&cYou are not a player"));

            else {

                Player p = (Player) commandSender;

                if (p.hasPermission("proprotection.staff")) StaffItemsUtility.getItems(p);

                else p.sendMessage(ProConfig.getInstance().NoPerm());
            }
        }

        // Returns true on every path, so Bukkit never prints the plugin.yml usage text.
        return true;
    }
}
