/*
 * Runs the proprotection command as a player with proprotection.command, as one without it and as
 * the console, and checks the menu that opens and the message each of them gets.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.StandinPlayer;

public class CommandTest extends ServerTest {

    @Test
    public void proprotectionOpensTheGuiForPermittedPlayersOnly() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "proprotection.command");
        StandinPlayer alex = join("Alex", "127.0.0.3");

        server.command(admin, "proprotection");
        assertEquals("§c§lProProtection", admin.getOpenInventory().getName());
        assertTrue(said("Admin", "§aProtection menu opened."));

        // Alex joined with no permissions, so the command opens nothing and answers with the
        // refusal.
        server.command(alex, "proprotection");
        assertNull(alex.getOpenInventory());
        assertTrue(said("Alex", "§cYou don't have permission to do that."));

        server.command(server.getConsoleSender(), "proprotection");
        assertTrue(said("console", "§cYou are not a player"));
    }
}
