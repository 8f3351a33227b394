/*
 * Calls static utility methods of the running plugin by reflection and checks their effects.
 * TeleportInventory.init opens a menu of player heads that teleports on click, and SetItem.setItem
 * builds an item from two config keys into one slot of a player's inventory.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import standin.StandinPlayer;

/**
 * The public calls that nothing in the plugin calls, made on the plugin's own loaded classes.
 */
public class PublicCallsTest extends ServerTest {

    private void call(String className, String method, Class<?>[] types, Object... args) throws Exception {
        // The class is looked up through the server's plugin class loader and initialised. invoke
        // with a null target works only because each method called here is static.
        Class.forName("me.dradatra.proprotection.utility." + className, true, server.getPluginClassLoader()).getMethod(method, types).invoke(null, args);
    }

    @Test
    public void theTeleportMenuTeleportsToAnotherHeadAndRefusesOnesOwn() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");
        server.join("Alex", "127.0.0.3", "nether");

        call("TeleportInventory", "init", new Class<?>[] {Player.class}, admin);
        assertEquals("§e§lTeleport", admin.getOpenInventory().getName());
        // Slot 0 holds Admin's own head and slot 1 holds Alex's, so the heads follow the order in
        // which the players joined.
        assertEquals("SKULL_ITEM §eAlex [Click to teleport to Alex.]", describe(admin.getOpenInventory().getItem(1)));
        server.click(admin, 1);
        assertEquals("nether", admin.getWorld().getName());
        assertTrue(said("Admin", "§aTeleported to §eAlex§a."));

        call("TeleportInventory", "init", new Class<?>[] {Player.class}, admin);
        server.click(admin, 0);
        assertTrue(said("Admin", "§cYou can't teleport to yourself."));
        assertEquals("nether", admin.getWorld().getName());
    }

    @Test
    public void theTeleportMenuIgnoresAndDropsPlayersWhoLeftAndHoldsAtMost54Heads() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");
        StandinPlayer alex = join("Alex", "127.0.0.3");
        call("TeleportInventory", "init", new Class<?>[] {Player.class}, admin);
        server.quit(alex);

        // Alex left after the menu opened, so the click on his head is still cancelled but nobody
        // is teleported, and the next menu no longer shows him.
        assertTrue(server.click(admin, 1));
        assertEquals("world", admin.getWorld().getName());
        assertFalse(said("Admin", "Teleported"));
        call("TeleportInventory", "init", new Class<?>[] {Player.class}, admin);
        assertNull(admin.getOpenInventory().getItem(1));

        // With Admin and Player1 to Player54 online there are 55 heads for 54 slots, so Player53
        // lands in the last slot, 53.
        for (int i = 1; i < 55; i++) join("Player" + i, "127.0.0.3");
        call("TeleportInventory", "init", new Class<?>[] {Player.class}, admin);
        assertEquals("SKULL_ITEM §ePlayer53 [Click to teleport to Player53.]", describe(admin.getOpenInventory().getItem(53)));
    }

    @Test
    public void setItemPutsAnItemNamedAndLoredFromTheConfigInTheSlot() throws Exception {
        // The &a and &l codes become section-sign codes while the plain second line stays as it
        // is, and the book lands in the admin's own slot 7.
        start("Named: \"&aA &lbook\"\nLines: [\"&7one\", two]\n");
        StandinPlayer admin = join("Admin", "127.0.0.2");
        FileConfiguration config = ((JavaPlugin) server.getPlugin("ProProtection")).getConfig();

        call("SetItem", "setItem", new Class<?>[] {FileConfiguration.class, String.class, String.class, Material.class, Player.class, int.class},
                config, "Named", "Lines", Material.BOOK, admin, 7);
        assertEquals("BOOK §aA §lbook [§7one, two]", describe(admin.getInventory().getItem(7)));
    }
}
