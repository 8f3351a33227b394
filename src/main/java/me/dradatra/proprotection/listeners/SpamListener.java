/*
 * Blocks chat messages that repeat the last accepted message, from any player, while
 * AntiSpamItem.state contains true. An accepted message replaces the single stored entry in
 * lastMessage. A repeat is cancelled and the sender is told the remaining time. A task after time
 * seconds then clears the stored message and resets the countdown.
 */
package me.dradatra.proprotection.listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dradatra.proprotection.Main;
import me.dradatra.proprotection.protection.AntiSpamItem;
import me.dradatra.proprotection.utility.MainInstance;
import me.dradatra.proprotection.utility.ProColors;
import me.dradatra.proprotection.utility.ProConfig;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class SpamListener implements Listener {

    private FileConfiguration config = ProConfig.getInstance().getConfig();

    private Main instance = MainInstance.getInstance().getMainInstance();

    /**
     * Refers to the list object held in AntiSpamItem.state when this listener was built.
     */
    private List<Boolean> state = AntiSpamItem.state;

    /**
     * Given in seconds and multiplied by 20 below to get ticks, so 5 means a reset after 100
     * ticks.
     */
    private int time = config.getInt("AntiSpam.time");

    private String AntiSpamActivated = ProColors.getInstance().chatColor(config.getString("AntiSpamActivated"));

    private List<String> lastMessage = Collections.synchronizedList(new ArrayList<>());

    /**
     * Shared by all players, like lastMessage; chat runs on several threads, so onChat is
     * synchronized, and the tasks on the main thread change these two.
     */
    private volatile int timeLeft = time;

    @EventHandler
    public synchronized void onChat(AsyncPlayerChatEvent e) {

        Player p = e.getPlayer();
        String m = e.getMessage();

        if(config.getStringList("DisabledWorlds").contains(e.getPlayer().getWorld().getName())) return;

        if(state.contains(true)) {

            // List.contains uses equals, so only an exact, case-sensitive repeat is blocked; for
            // example, hi after hi is cancelled but Hi is not.
            if(lastMessage.contains(m)) {

                e.setCancelled(true);

                p.sendMessage(AntiSpamActivated.replace("%time%", String.valueOf(timeLeft)));

                // Each blocked message schedules its own reset, so several repeats lead to several
                // clears, the first one time seconds after the first repeat.
                Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
                    @Override
                    public void run() {

                        timeLeft = time;
                        lastMessage.clear();

                        e.setCancelled(false);
                    }
                }, time * 20);

                // Runs once, one second later; two blocked messages within a second lower timeLeft
                // by 2, e.g. 5 to 3, but never below 1.
                Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {

                    @Override
                    public void run() {
                        if(timeLeft > 1) timeLeft--;
                    }
                }, 20L);
            }
            else {

                lastMessage.clear();
                lastMessage.add(m);
            }
        }
    }
}
