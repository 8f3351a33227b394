/*
 * Starts the plugin with WorldEdit present and no config file, then checks the enabling steps:
 * config.yml is copied byte for byte from the built resources, the enable and WorldEdit lines are
 * printed, and no update check runs. The ProtocolLib reminder repeats on a timer that ends when
 * the server stops.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class StartTest extends ServerTest {

    private static final String REMINDER = "[console] §8[§cProProtection§8] §cThe plugin protocollib is not installed, pls install it to make ProProtection works correctly";

    @Test
    public void enablingWritesTheConfigRegistersAndRemindsOfProtocolLibUntilDisabled() throws Exception {
        start(null, "WorldEdit");

        File config = new File(folder.getRoot(), "plugins/ProProtection/config.yml");
        assertArrayEquals(Files.readAllBytes(new File("target/classes/config.yml").toPath()), Files.readAllBytes(config.toPath()));
        assertTrue(server.log.contains("[console] §8[§cProProtection§8] §aPlugin enabled, by [Dradatra]"));
        assertTrue(said("console", "Integring WorldEdit plugin"));
        // CheckUpdates is off in the shipped config: no lookup, no error line.
        assertFalse(said("console", "checking for plugin updates"));

        server.command(server.getConsoleSender(), "prostaff");
        assertTrue(said("console", "You are not a player"));
        // The reminder appears three times in 201 ticks, and 200 more ticks after stop add none.
        server.tick(201);
        assertEquals(3, Collections.frequency(server.log, REMINDER));

        server.stop();
        assertTrue(server.log.contains("[console] §8[§cProProtection§8] §cPlugin disabled, by [Dradatra]"));
        server.tick(200);
        assertEquals(3, Collections.frequency(server.log, REMINDER));
    }
}
