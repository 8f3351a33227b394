package me.dradatra.proprotection.listeners;

import me.dradatra.proprotection.protection.AntiTabItem;
import me.dradatra.proprotection.utility.MainInstance;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

public class TabListener implements Listener {

    /**
     * Set once the packet listener is registered, so the call made every tick registers it once.
     */
    private static boolean registered = false;

    @EventHandler
    public void onTab(PlayerChatTabCompleteEvent e) {

        // Any true in the list turns the protection on.
        if(AntiTabItem.enabled.contains(true)) e.getTabCompletions().clear();
    }

    /**
     * Called every tick. It registers the packet listener at most once, and never without
     * ProtocolLib.
     */
    public static void onTabCommand() {

        // Without ProtocolLib only the chat completions above are blocked.
        if(registered || Bukkit.getPluginManager().getPlugin("ProtocolLib") == null) return;

        // Set before registering, so a registration that throws is not tried again each tick.
        registered = true;
        TabPacketListener.register();
    }

    /**
     * Kept in its own class so that ProtocolLib's classes are loaded only where it is installed.
     */
    private static class TabPacketListener {

        static void register() {

            // Cancelling the client's request means the server never answers it with completions.
            ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(MainInstance.getInstance().getMainInstance(), ListenerPriority.NORMAL, PacketType.Play.Client.TAB_COMPLETE) {
                @Override
                public void onPacketReceiving(PacketEvent e) {
                    // The list is read for each packet, so turning AntiTab off lets requests
                    // through without unregistering.
                    if(AntiTabItem.enabled.contains(true)) e.setCancelled(true);
                }
            });
        }
    }
}
