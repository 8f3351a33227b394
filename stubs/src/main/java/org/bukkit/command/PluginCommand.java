// Stand-in (stubs/) for Bukkit 1.8's PluginCommand: a plugin.yml command and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor and, as a server does, sends the usage text when it returns false.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Unlike Bukkit, this skips the permission and plugin-enabled checks.
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && !getUsage().isEmpty())
            for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
        return success;
    }
}
