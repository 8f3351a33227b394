// Stand-in (stubs/): an online player. What the player would see happen is printed by the server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandinPlayer implements Player {

    private final StandinServer server;
    private final String name;
    private final UUID id;
    private final Set<String> permissions;
    private final StandinInventory inventory = new StandinInventory("container.inventory", 36);
    private final Set<UUID> hidden = new HashSet<>();
    private World world;
    private Inventory open;

    StandinPlayer(StandinServer server, String name, World world, String... permissions) {
        this.server = server;
        this.name = name;
        this.id = offlineId(name);
        this.world = world;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    /**
     * The UUID an offline-mode server gives this name.
     */
    static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // A "*" entry grants every permission here, while Bukkit gives "*" no special meaning.
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Inventory getOpenInventory() {
        return open;
    }

    @Override
    public void openInventory(Inventory inventory) {
        // Fires no InventoryOpenEvent, unlike Bukkit.
        open = inventory;
        server.print("[" + name + "] opens " + inventory);
    }

    @Override
    public void closeInventory() {
        // Fires no InventoryCloseEvent, unlike Bukkit.
        if (open != null) server.print("[" + name + "] closes \"" + open.getName() + "\"");
        open = null;
    }

    @Override
    public boolean teleport(Entity destination) {
        // Only the world changes here, and no position is kept.
        world = destination.getWorld();
        server.print("[" + name + "] is teleported to " + destination.getName());
        return true;
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this && hidden.add(player.getUniqueId())) server.print("[" + name + "] can no longer see " + player.getName());
    }

    @Override
    public void showPlayer(Player player) {
        if (hidden.remove(player.getUniqueId())) server.print("[" + name + "] can see " + player.getName() + " again");
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public String toString() {
        return "[" + name + "] in " + world.getName() + ", holding slot " + inventory.getHeldItemSlot() + " of " + inventory
                + "\n[" + name + "] has open: " + (open == null ? "nothing" : "\"" + open.getName() + "\"");
    }
}
