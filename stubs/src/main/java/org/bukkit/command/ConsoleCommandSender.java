// Stand-in (stubs/) for Bukkit 1.8's ConsoleCommandSender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
