package me.dradatra.proprotection.listeners;

import java.util.HashMap;

import me.dradatra.proprotection.protection.AccountGuardItem;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class PreLoginListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    /**
     * Player name to the first IP seen while the guard was on; entries are never removed and are
     * lost on restart. Pre-logins run on several threads, so onJoin is synchronized.
     */
    private HashMap<String, String> playerIps = new HashMap<>();

    private String IpDoesNotMatch = ProColors.getInstance().chatColor(config.getString("IpDoesNotMatch"));

    @EventHandler
    public synchronized void onJoin(AsyncPlayerPreLoginEvent e) {

        String ip = e.getAddress().getHostAddress();
        String name = e.getName();

        if(AccountGuardItem.state.contains(true)) {

            // Names are matched as exact, case-sensitive strings.
            if(playerIps.containsKey(name)) {

                // A mismatching login is refused and the stored IP is kept.
                if(!ip.equals(playerIps.get(name))) e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, IpDoesNotMatch);
            }

            else playerIps.put(name, ip);
        }
    }
}
