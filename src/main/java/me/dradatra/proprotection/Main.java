/*
 * Starts the plugin. On enable it may ask a configured URL for the latest version, then registers
 * the event listeners and the two commands, writes the default config, starts a per-tick task that
 * drives TabListener, and reports to the console whether WorldEdit and ProtocolLib are present.
 * The version string read from that URL is kept in latestversion. The CheckUpdates join listener
 * reads it later through getLatestVersion and getVersion. onDisable only prints a console banner.
 */
package me.dradatra.proprotection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.dradatra.proprotection.commands.ProtectionCommand;
import me.dradatra.proprotection.commands.StaffCommand;
import me.dradatra.proprotection.listeners.AntiBotListener;
import me.dradatra.proprotection.listeners.BreakListener;
import me.dradatra.proprotection.listeners.CheckUpdates;
import me.dradatra.proprotection.listeners.DamageListener;
import me.dradatra.proprotection.listeners.PlaceListener;
import me.dradatra.proprotection.listeners.PreLoginListener;
import me.dradatra.proprotection.listeners.SpamListener;
import me.dradatra.proprotection.listeners.TabListener;
import me.dradatra.proprotection.protection.ProtectionGUI;
import me.dradatra.proprotection.staffConfiguration.StaffListInventory;
import me.dradatra.proprotection.staffitemslisteners.ClickOnStaffItem;
import me.dradatra.proprotection.staffitemslisteners.InventoryClickListener;
import me.dradatra.proprotection.staffitemslisteners.LeaveListener;
import me.dradatra.proprotection.staffitemslisteners.MoveListener;
import me.dradatra.proprotection.utility.ProColors;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Read from plugin.yml when the plugin object is constructed, and compared as a plain string
     * with the reply from the update URL.
     */
    private String version = getDescription().getVersion();
    /**
     * Stays null until consoleCheckUpdates reads a first line, and only that method sets it.
     */
    private String latestversion;

    @Override
    public void onEnable() {

        // The update check runs here, synchronously on the server thread, so a slow server holds
        // up enable for up to the connect and read timeouts of 1250 ms each.
        boolean checkUpdates = getConfig().getBoolean("CheckUpdates");
        if(checkUpdates)
            consoleCheckUpdates();

        ConsoleCommandSender c = Bukkit.getConsoleSender();

        registerEvents();
        registerCommands();

        saveDefaultConfig();

        // With delay 0 and period 1, TabListener.onTabCommand runs on the main thread once every
        // server tick for as long as the plugin is enabled.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                TabListener.onTabCommand();
            }
        }, 0L, 1L);

        // Only prints a notice and switches nothing here; ProtectionCommand checks for WorldEdit
        // again before seeding the AntiWorldEdit state.
        if (Bukkit.getPluginManager().getPlugin("WorldEdit") != null) c.sendMessage(ProColors.getInstance().chatColor("&8[&cProProtection&8] &fIntegring WorldEdit plugin..."));
        else c.sendMessage(ProColors.getInstance().chatColor("&8[&cProProtection&8] &cWorldEdit is not instelled, disabling AntiWorldEdit"));

        // Without ProtocolLib the warning repeats every 100 ticks (5 seconds at 20 ticks per
        // second), because the task id is not kept and the task is not cancelled here.
        if (Bukkit.getPluginManager().getPlugin("ProtocolLib") == null) {

            getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                @Override
                public void run() {

                    c.sendMessage(ProColors.getInstance().chatColor("&8[&cProProtection&8] &cThe plugin protocollib is not installed, pls install it to make ProProtection works correctly"));
                }
            }, 0L, 100L);
        }

        c.sendMessage("");
        c.sendMessage("");
        c.sendMessage("");
        // getAuthors returns a list, so the names print in list form, e.g. [Name].
        c.sendMessage(ProColors.getInstance().chatColor("&8[&cProProtection&8] &aPlugin enabled, by " + getDescription().getAuthors()));
        c.sendMessage("");
        c.sendMessage("");
        c.sendMessage("");
    }

    @Override
    public void onDisable() {

        ConsoleCommandSender c = Bukkit.getConsoleSender();

        c.sendMessage("");
        c.sendMessage("");
        c.sendMessage("");
        c.sendMessage(ProColors.getInstance().chatColor("&8[&cProProtection&8] &cPlugin disabled, by " + getDescription().getAuthors()));
        c.sendMessage("");
        c.sendMessage("");
        c.sendMessage("");
    }

    /**
     * Each listener is created once here, so per-listener state, such as the IP list in
     * AntiBotListener or the stored message in SpamListener, lives in these single instances while
     * the plugin runs.
     */
    private void registerEvents() {

        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new ProtectionGUI(), this);
        pm.registerEvents(new PlaceListener(), this);
        pm.registerEvents(new BreakListener(), this);
        pm.registerEvents(new TabListener(), this);
        pm.registerEvents(new StaffListInventory(), this);
        pm.registerEvents(new DamageListener(), this);
        pm.registerEvents(new SpamListener(), this);
        pm.registerEvents(new PreLoginListener(), this);
        pm.registerEvents(new AntiBotListener(), this);
        pm.registerEvents(new MoveListener(), this);
        pm.registerEvents(new ClickOnStaffItem(), this);
        pm.registerEvents(new LeaveListener(), this);
        pm.registerEvents(new InventoryClickListener(), this);
        pm.registerEvents(new CheckUpdates(), this);
    }

    /**
     * getCommand returns null for a command not declared in plugin.yml, so both names must be
     * declared there or setExecutor throws during enable.
     */
    private void registerCommands() {

        getCommand("proprotection").setExecutor(new ProtectionCommand());
        getCommand("prostaff").setExecutor(new StaffCommand());
    }

    /**
     * Returns null when the check is off or failed before a line was read; CheckUpdates treats
     * null as no update.
     */
    public String getLatestVersion() {
        return latestversion;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Reads the first line at CheckUpdatesURL and prints an update notice when that line is at
     * most 7 characters and differs from version. For example, a reply of 1.4 against a local 1.3
     * prints it. A missing URL setting, a timeout or an HTTP error status each end in the single
     * error message in the catch.
     */
    private void consoleCheckUpdates(){
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(getConfig().getString("CheckUpdatesURL")).openConnection();
            // Used for both the connect and the read timeout, in milliseconds.
            int timed_out = 1250;
            con.setConnectTimeout(timed_out);
            con.setReadTimeout(timed_out);
            // Only the first line of the reply is used; an empty body yields null, and the length
            // check then throws into the catch below. The reader and the connection are closed.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                latestversion = reader.readLine();
            }
            con.disconnect();
            // Longer replies are not treated as a version and produce no message, though
            // latestversion still keeps them; CheckUpdates applies the same 7-character limit.
            if(latestversion.length() <= 7) {
                // Plain string inequality, not an ordering, so a local version newer than the
                // reply also triggers the notice.
                if(!version.equals(latestversion)) {
                    Bukkit.getConsoleSender().sendMessage(ProColors.getInstance().chatColor("&aThere's an update &e(" + getLatestVersion() + ") &afor &eProProtection &aplugin!"));
                    Bukkit.getConsoleSender().sendMessage(ProColors.getInstance().chatColor("&aYou can download it on &ehttp://bit.ly/proprotection"));
                }
            }
        } catch (Exception ex) {
            Bukkit.getConsoleSender().sendMessage(ProColors.getInstance().chatColor("&cThere was an error while checking for plugin updates"));
        }
    }
}
