/*
 * On each player join, announces an available update to online players with proprotection.updates,
 * using the version string Main stored during its enable-time check.
 */
package me.dradatra.proprotection.listeners;

import me.dradatra.proprotection.Main;
import me.dradatra.proprotection.utility.MainInstance;
import me.dradatra.proprotection.utility.ProColors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CheckUpdates implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        // Only announce when a newer version was actually found
        Main main = MainInstance.getInstance().getMainInstance();
        String latest = main.getLatestVersion();
        if(latest == null || latest.length() > 7 || latest.equals(main.getVersion())) return;

        // Loops over all online players, not only the one joining, so staff already online see the
        // notice again on every join.
        for(Player p : Bukkit.getOnlinePlayers()) {

            if(p.hasPermission("proprotection.updates")) {

                p.sendMessage(ProColors.getInstance().chatColor("&aThere's an update &e(" + latest + ") &afor &eProProtection &aplugin!"));
                p.sendMessage(ProColors.getInstance().chatColor("&aYou can download it on &ehttp://bit.ly/proprotection"));
            }
        }
    }
}
