/*
 * Refuses a pre-login when the same IP logged in shortly before, while AntiBotItem.state contains
 * true. Each checked login schedules its IP to be added one tick later and removed 100 ticks
 * later, and is refused if the IP is already listed.
 */
package me.dradatra.proprotection.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dradatra.proprotection.Main;
import me.dradatra.proprotection.protection.AntiBotItem;
import me.dradatra.proprotection.utility.MainInstance;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class AntiBotListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();
    private Main instance = MainInstance.getInstance().getMainInstance();

    /**
     * Only the scheduled tasks below add or remove entries, on the main thread, while logins read it
     * on their own threads, so the list is synchronized.
     */
    private List<String> ips = Collections.synchronizedList(new ArrayList<>());

    private String AntiBotDetected = ProColors.getInstance().chatColor(config.getString("AntiBotDetected"));

    @EventHandler
    public void checkAntiBot(AsyncPlayerPreLoginEvent e) {

        String ip = e.getAddress().getHostAddress();

        if(AntiBotItem.state.contains(true)) {

            // Because the add waits a tick, a login whose IP is not yet listed passes. For
            // example, with logins from one IP at ticks 0 and 50, the second is refused, and its
            // own add and remove keep the IP listed until tick 150.
            Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
                @Override
                public void run() {
                    ips.add(ip);
                }
            }, 1L);

            Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
                @Override
                public void run() {
                    ips.remove(ip);
                }
            }, 100L);

            if(ips.contains(ip)) e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, AntiBotDetected);
        }
    }
}
