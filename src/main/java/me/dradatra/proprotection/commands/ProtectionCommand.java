/*
 * Handles /proprotection. A player with proprotection.command gets each protection's shared state
 * list seeded, then the protection menu opened, then the configured InvOpened message. Other
 * players get NoPerm, and a non-player sender gets a fixed reply. These are the same static lists
 * that the block, damage, spam, bot and account listeners test with contains(true).
 */
package me.dradatra.proprotection.commands;

import me.dradatra.proprotection.protection.AccountGuardItem;
import me.dradatra.proprotection.protection.AntiBotItem;
import me.dradatra.proprotection.protection.AntiBreakItem;
import me.dradatra.proprotection.protection.AntiDamageItem;
import me.dradatra.proprotection.protection.AntiPlaceItem;
import me.dradatra.proprotection.protection.AntiSpamItem;
import me.dradatra.proprotection.protection.AntiTabItem;
import me.dradatra.proprotection.protection.AntiWorldEditItem;
import me.dradatra.proprotection.protection.ProtectionGUI;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class ProtectionCommand implements CommandExecutor {

    /**
     * Both messages are read once, when this executor is built in Main.registerCommands, so these
     * fields do not pick up later config changes.
     */
    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private ProColors cc = ProColors.getInstance();

    private String InvOpened = config.getString("InvOpened");
    private String NoPerm = config.getString("NoPerm");

    public boolean onCommand(CommandSender commandSender, Command command, String s, String[] args) {

        if(command.getName().equalsIgnoreCase("proprotection")) {

            if (!(commandSender instanceof Player)) commandSender.sendMessage(cc.chatColor("&cYou are not a player"));

            else {

                Player p = (Player) commandSender;

                if (p.hasPermission("proprotection.command")) {

                    ProtectionGUI pi = new ProtectionGUI();

                    // Each line adds false unless the list already holds both true and false. For
                    // example, an empty list becomes [false] and [true] becomes [true, false].
                    // Listeners only test contains(true), so adding false never switches a
                    // protection on or off.
                    if(!AntiBreakItem.enabled.contains(true) || !AntiBreakItem.enabled.contains(false)) AntiBreakItem.enabled.add(false);
                    if(!AntiPlaceItem.enabled.contains(true) || !AntiPlaceItem.enabled.contains(false)) AntiPlaceItem.enabled.add(false);
                    if(!AntiTabItem.enabled.contains(true) || !AntiTabItem.enabled.contains(false)) AntiTabItem.enabled.add(false);
                    // The AntiWorldEdit list is seeded only while WorldEdit is loaded.
                    if(Bukkit.getPluginManager().getPlugin("WorldEdit") != null && (!AntiWorldEditItem.state.contains(true) || !AntiWorldEditItem.state.contains(false))) AntiWorldEditItem.state.add(false);
                    if(!AntiDamageItem.state.contains(true) || !AntiDamageItem.state.contains(false)) AntiDamageItem.state.add(false);
                    if(!AntiSpamItem.state.contains(true) || !AntiSpamItem.state.contains(false)) AntiSpamItem.state.add(false);
                    if(!AccountGuardItem.state.contains(true) || !AccountGuardItem.state.contains(false)) AccountGuardItem.state.add(false);
                    if(!AntiBotItem.state.contains(true) || !AntiBotItem.state.contains(false)) AntiBotItem.state.add(false);

                    // Runs after the seeding, on a fresh ProtectionGUI; events go to the separate
                    // instance registered in Main.
                    pi.createInventory(p);

                    p.sendMessage(cc.chatColor(InvOpened));
                }
                else p.sendMessage(cc.chatColor(NoPerm));
            }
        }

        // The command was handled, so Bukkit shows no plugin.yml usage text.
        return true;
    }
}
