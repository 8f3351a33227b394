/*
 * Drives the protection menu through the proprotection command and clicks. The eight buttons sit
 * in slots 10 to 17 in BUTTONS order. A click flips one protection, reports it and closes the
 * menu, and the first lore line at the next opening ends in the new state. Every click inside the
 * menu is cancelled and slot 22 closes it. The WorldEdit button depends on a WorldEdit plugin
 * being loaded.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.Test;

import standin.StandinPlayer;

public class GuiTest extends ServerTest {

    /**
     * Index i is the button in slot 10 + i, and each name matches its toggle message checked
     * below.
     */
    private static final String[] BUTTONS = {"AntiPlace", "AntiBreak", "AntiTab", "AntiWorldEdit", "AntiDamage", "AntiSpam", "AccountGuard", "AntiBot"};

    /**
     * Opens a new menu to read the button's first lore line, then closes it, leaving the player
     * with no open inventory, as after a toggle.
     */
    private String lore(StandinPlayer player, int slot) {
        server.command(player, "proprotection");
        String lore = player.getOpenInventory().getItem(slot).getItemMeta().getLore().get(0);
        player.closeInventory();
        return lore;
    }

    @Test
    public void eachButtonFlipsItsProtectionSaysSoClosesAndShowsItsStateAtTheNextOpening() throws Exception {
        start(null, "WorldEdit");
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");

        for (int i = 0; i < BUTTONS.length; i++) {
            int slot = 10 + i;
            assertTrue(BUTTONS[i], lore(admin, slot).endsWith("§cdisabled"));
            assertTrue(toggle(admin, slot));
            assertTrue(said("Admin", "§7" + BUTTONS[i] + " toggled."));
            assertNull(BUTTONS[i], admin.getOpenInventory());
            assertTrue(BUTTONS[i], lore(admin, slot).endsWith("§aenabled"));
            // Flips it back so every protection is off again before the next button, and checks
            // that the menu shows this.
            toggle(admin, slot);
            assertTrue(BUTTONS[i], lore(admin, slot).endsWith("§cdisabled"));
        }
    }

    @Test
    public void everyClickInTheGuiIsCancelledAndCloseCloses() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");

        // Slot 0 is no button, yet the click is still cancelled and the menu stays open.
        assertTrue(toggle(admin, 0));
        assertEquals("§c§lProProtection", admin.getOpenInventory().getName());
        assertTrue(server.click(admin, 22));
        assertNull(admin.getOpenInventory());
        // Outside the GUI the same slot is not the plugin's.
        assertFalse(server.click(admin, 22));

        // A book in the player's own inventory (raw slot 27: its slot 9) is not the AntiSpam button.
        admin.getInventory().setItem(9, new ItemStack(Material.BOOK));
        server.command(admin, "proprotection");
        assertTrue(server.click(admin, 27));
        assertFalse(said("Admin", "AntiSpam toggled."));
        assertNotNull(admin.getOpenInventory());
    }

    @Test
    public void antiWorldEditTurnsWorldEditOffAndOnAndIsAbsentWithoutIt() throws Exception {
        start(null, "WorldEdit");
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");
        Plugin worldEdit = server.getPlugin("WorldEdit");

        // Slot 13 is AntiWorldEdit: turning it on disables the WorldEdit plugin, and turning it
        // off enables it again.
        toggle(admin, 13);
        assertFalse(server.isEnabled(worldEdit));
        toggle(admin, 13);
        assertTrue(server.isEnabled(worldEdit));

        // A second server without WorldEdit: the console warns, slot 13 stays empty and slot 12
        // still holds the AntiTab paper.
        start(null);
        admin = join("Admin", "127.0.0.2", "*");
        assertTrue(said("console", "WorldEdit is not instelled, disabling AntiWorldEdit"));
        server.command(admin, "proprotection");
        assertNull(admin.getOpenInventory().getItem(13));
        assertEquals("PAPER", admin.getOpenInventory().getItem(12).getType().name());
    }
}
