// Stand-in (stubs/) for Bukkit 1.8's Entity, which is also a CommandSender in 1.8.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {

    EntityType getType();

    UUID getUniqueId();

    World getWorld();
}
