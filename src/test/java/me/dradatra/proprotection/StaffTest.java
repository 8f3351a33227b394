/*
 * Exercises staff mode, which /prostaff turns on and off, and the staff list opened from slot 4 of
 * the protection menu. Staff mode stores the player's inventory, puts the freeze item in slot 0
 * and the vanish item in slot 1, and hides the player. Using the command again, or quitting, gives
 * the stored items back. server.useOn and server.use act with the held item, and fire or click
 * return true when the event ends cancelled.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

import standin.StandinPlayer;

public class StaffTest extends ServerTest {

    /**
     * Set by startWithStaffMode: admin has every permission and is in staff mode, while alex is a
     * plain player.
     */
    private StandinPlayer admin;
    private StandinPlayer alex;

    private void startWithStaffMode() throws Exception {
        start(null);
        admin = join("Admin", "127.0.0.2", "*");
        alex = join("Alex", "127.0.0.3");
        // The freeze tests call useOn without choosing a slot, so they use the freeze item in slot
        // 0, the held slot until a test changes it.
        server.command(admin, "prostaff");
    }

    @Test
    public void theStaffListShowsAHeadForEachStaffMemberThroughPlaceholderApi() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "*");
        // Alex holds no permission and gets no head. Admin through "*" and Mod through
        // proprotection.staff each get one, in join order, with the name in the lore filled in by
        // PlaceholderAPI.
        join("Alex", "127.0.0.3");
        join("Mod", "127.0.0.4", "proprotection.staff");

        toggle(admin, 4);
        assertEquals("§b§lStaff list", admin.getOpenInventory().getName());
        assertEquals("SKULL_ITEM §bAdmin [§7Shown as Admin]", describe(admin.getOpenInventory().getItem(0)));
        assertEquals("SKULL_ITEM §bMod [§7Shown as Mod]", describe(admin.getOpenInventory().getItem(1)));
        assertEquals("Mod", ((SkullMeta) admin.getOpenInventory().getItem(1).getItemMeta()).getOwner());
        assertNull(admin.getOpenInventory().getItem(2));
        assertTrue(server.click(admin, 0));
    }

    @Test
    public void theStaffListOpensOnceEvenWithoutStaffAndHoldsNoMoreHeadsThanItsSize() throws Exception {
        start("StaffListGui:\n  size: 9\n");
        // Admin has proprotection.command but not the staff permission, so the list opens with no
        // heads.
        StandinPlayer admin = join("Admin", "127.0.0.2", "proprotection.command");
        toggle(admin, 4);
        assertEquals("§b§lStaff list", admin.getOpenInventory().getName());
        assertNull(admin.getOpenInventory().getItem(0));

        // Ten staff members share nine slots: Mod0 to Mod8 fill slots 0 to 8, and the log, cleared
        // just before, shows the list opened once.
        for (int i = 0; i < 10; i++) join("Mod" + i, "127.0.0.4", "proprotection.staff");
        server.log.clear();
        toggle(admin, 4);
        assertEquals("Mod8", ((SkullMeta) admin.getOpenInventory().getItem(8).getItemMeta()).getOwner());
        assertEquals(1, server.log.stream().filter(line -> line.startsWith("[Admin] opens \"§b§lStaff list\"")).count());
    }

    @Test
    public void prostaffSavesTheInventoryGivesTheItemsHidesAndRestoresOnTheSecondUse() throws Exception {
        start(null);
        StandinPlayer admin = join("Admin", "127.0.0.2", "proprotection.staff");
        StandinPlayer alex = join("Alex", "127.0.0.3");
        ItemStack book = new ItemStack(Material.BOOK);
        // assertSame below requires the very same ItemStack object to come back after staff mode,
        // not an equal copy.
        admin.getInventory().setItem(5, book);

        server.command(admin, "prostaff");
        assertEquals("BLAZE_POWDER §bFreeze [§7Right click a player to freeze or unfreeze them.]", describe(admin.getInventory().getItem(0)));
        assertEquals("EMERALD §aVanish [§7Right click to show or hide yourself.]", describe(admin.getInventory().getItem(1)));
        assertNull(admin.getInventory().getItem(5));
        assertFalse(alex.canSee(admin));
        assertTrue(said("Admin", "§aStaff mode enabled."));

        server.command(admin, "prostaff");
        assertSame(book, admin.getInventory().getItem(5));
        assertNull(admin.getInventory().getItem(0));
        assertTrue(alex.canSee(admin));
        assertTrue(said("Admin", "§cStaff mode disabled."));

        // Without proprotection.staff the command answers with the refusal and gives no items, and
        // the console is refused as a non-player.
        server.command(alex, "prostaff");
        assertTrue(said("Alex", "§cYou don't have permission to do that."));
        assertNull(alex.getInventory().getItem(0));
        server.command(server.getConsoleSender(), "prostaff");
        assertTrue(said("console", "§cYou are not a player"));
    }

    @Test
    public void theFreezeItemFreezesAndUnfreezesAndFrozenMovesAreCancelled() throws Exception {
        startWithStaffMode();
        assertFalse(server.fire("move", alex));

        server.useOn(admin, alex);
        assertTrue(said("Admin", "§aYou froze §eAlex§a."));
        assertTrue(said("Alex", "§cYou have been frozen by §eAdmin§c."));
        StandinPlayer mod = join("Mod", "127.0.0.4", "proprotection.staff");
        StandinPlayer bob = join("Bob", "127.0.0.5");
        server.command(mod, "prostaff");
        // Mod freezes Bob separately, so each frozen player's messages name the staff member who
        // froze them.
        server.useOn(mod, bob);
        server.log.clear();
        // Each cancelled move of a frozen player repeats the frozen notice and the warning not to
        // log out. The log was cleared, so these lines come from the moves.
        assertTrue(server.fire("move", alex));
        assertTrue(server.fire("move", bob));
        assertTrue(said("Alex", "§cYou have been frozen by §eAdmin§c."));
        assertTrue(said("Alex", "§cDo not log out."));
        assertTrue(said("Bob", "§cYou have been frozen by §eMod§c."));

        server.useOn(admin, alex);
        assertTrue(said("Admin", "§aYou unfroze §eAlex§a."));
        assertFalse(server.fire("move", alex));

        // While slot 1, the vanish item, is held, using it on Alex does not freeze him.
        admin.getInventory().setHeldItemSlot(1);
        server.useOn(admin, alex);
        assertFalse("only the freeze item freezes", server.fire("move", alex));
    }

    @Test
    public void theVanishItemShowsAndHidesAndTurnsBetweenEmeraldAndRedstone() throws Exception {
        startWithStaffMode();
        admin.getInventory().setHeldItemSlot(1);

        // Staff mode starts vanished, so the first use shows the player and turns the item to
        // redstone, and the next use hides them again and brings back the emerald.
        server.use(admin);
        assertTrue(alex.canSee(admin));
        assertEquals(Material.REDSTONE, admin.getInventory().getItem(1).getType());
        assertTrue(said("Admin", "§aYou are visible again."));
        server.use(admin);
        assertFalse(alex.canSee(admin));
        assertEquals(Material.EMERALD, admin.getInventory().getItem(1).getType());
        assertTrue(said("Admin", "§aYou are vanished."));
    }

    @Test
    public void staffInStaffModeCannotPlaceDropOrClickTheirInventory() throws Exception {
        startWithStaffMode();

        // Only the player in staff mode has these cancelled, while Alex's same actions pass.
        assertTrue(server.fire("place", admin));
        assertTrue(server.fire("drop", admin));
        assertTrue(server.click(admin, 0));
        assertFalse(server.fire("place", alex));
        assertFalse(server.fire("drop", alex));
        assertFalse(server.click(alex, 0));
    }

    @Test
    public void aFrozenPlayerWhoLeavesMovesFreelyOnReturnAndGetsSavedContentsBack() throws Exception {
        startWithStaffMode();
        StandinPlayer mod = join("Mod", "127.0.0.4", "proprotection.staff");
        ItemStack book = new ItemStack(Material.BOOK);
        mod.getInventory().setItem(3, book);
        server.command(mod, "prostaff");

        // Both frozen players quit. Mod, who is also in staff mode, gets back the book saved by
        // /prostaff in slot 3, and neither player is frozen after rejoining.
        server.useOn(admin, alex);
        server.useOn(admin, mod);
        server.quit(alex);
        server.quit(mod);
        assertSame(book, mod.getInventory().getItem(3));
        assertFalse(server.fire("move", join("Alex", "127.0.0.3")));
        assertFalse(server.fire("move", join("Mod", "127.0.0.4")));
    }
}
