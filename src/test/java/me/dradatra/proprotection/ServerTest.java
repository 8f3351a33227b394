package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandinPlayer;
import standin.StandinServer;

/**
 * Starts the built plugin on the stand-in server, as a server loads it, and reads what was printed.
 */
public abstract class ServerTest {

    /**
     * A fresh folder for each test, so no config or data carries over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected StandinServer server;

    /**
     * Writes config.yml into the data folder first, unless config is null.
     */
    protected StandinServer start(String config, String... plainPlugins) throws Exception {
        if (config != null) {
            File dataFolder = new File(folder.getRoot(), "plugins/ProProtection");
            dataFolder.mkdirs();
            Files.write(new File(dataFolder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // Loads the built classes from target/classes, so tests need a compile first.
        return server = StandinServer.start(new File("target/classes"), folder.getRoot(), false, plainPlugins);
    }

    protected StandinPlayer join(String name, String address, String... permissions) throws Exception {
        // Always joins the world named world. server.join takes another.
        return server.join(name, address, "world", permissions);
    }

    /**
     * Whether a line printed for that player or "console" contains the text.
     */
    protected boolean said(String who, String text) {
        // Each log line starts with the speaker in brackets.
        for (String line : server.log)
            if (line.startsWith("[" + who + "] ") && line.contains(text)) return true;
        return false;
    }

    /**
     * Opens the protection GUI as the player and clicks its slot.
     */
    protected boolean toggle(StandinPlayer player, int slot) {
        server.command(player, "proprotection");
        // The result tells whether the click was cancelled.
        return server.click(player, slot);
    }

    protected static String describe(ItemStack item) {
        // Null for an empty slot, otherwise "TYPE name [lore]".
        return item == null ? null : item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore();
    }

    /**
     * No handler, task or enabling failed in any test.
     */
    @After
    public void noErrors() {
        List<String> errors = new ArrayList<>();
        for (String line : server.log)
            if (line.startsWith("[server] ") && (line.contains("Could not pass") || line.contains("exception") || line.contains("Error"))) errors.add(line);
        assertEquals(new ArrayList<>(), errors);
    }
}
