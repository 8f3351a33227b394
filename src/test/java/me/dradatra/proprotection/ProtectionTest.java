/*
 * Checks each protection against the events it guards, turning it on through its menu slot with
 * toggle: 10 place, 11 break, 12 tab completion, 14 damage, 15 spam, 16 account guard and 17 login
 * rate. server.fire and server.chat return true when the event ends cancelled, so each test first
 * shows the event passing while the protection is off. Timed cases advance the server with tick
 * and count the ticks.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result;
import org.junit.Test;

import standin.StandinPlayer;

public class ProtectionTest extends ServerTest {

    private StandinPlayer admin;

    private void startWithAdmin(String config) throws Exception {
        start(config);
        admin = join("Admin", "127.0.0.2", "*");
    }

    @Test
    public void placeAndBreakAreCancelledWhileOnExceptInDisabledWorlds() throws Exception {
        // Bob plays in lobby, which DisabledWorlds names, so he keeps placing and breaking with
        // both protections on.
        startWithAdmin("DisabledWorlds: [lobby]\n");
        StandinPlayer alex = join("Alex", "127.0.0.3");
        StandinPlayer bob = server.join("Bob", "127.0.0.4", "lobby");
        assertFalse(server.fire("place", alex));
        assertFalse(server.fire("break", alex));

        toggle(admin, 10);
        toggle(admin, 11);
        assertTrue(server.fire("place", alex));
        assertTrue(server.fire("break", alex));
        assertFalse(server.fire("place", bob));
        assertFalse(server.fire("break", bob));
    }

    @Test
    public void damageIsCancelledWhileOnExceptInDisabledWorlds() throws Exception {
        startWithAdmin("DisabledWorlds: [lobby]\n");
        StandinPlayer bob = server.join("Bob", "127.0.0.4", "lobby");
        assertFalse(server.fire("damage", admin));

        toggle(admin, 14);
        assertTrue(server.fire("damage", admin));
        assertFalse(server.fire("damage", bob));
    }

    @Test
    public void aRepeatedMessageIsBlockedUntilAntiSpamTimeHasPassed() throws Exception {
        startWithAdmin("AntiSpam:\n  time: 2\n");
        assertFalse(server.chat(admin, "hi"));
        assertFalse(server.chat(admin, "hi"));

        toggle(admin, 15);
        // The first message after enabling passes, and the same text straight after is cancelled,
        // with the configured 2 seconds in the warning.
        assertFalse(server.chat(admin, "hi"));
        assertTrue(server.chat(admin, "hi"));
        assertTrue(said("Admin", "§cDon't spam! Wait §e2 §cseconds."));
        // A time of 2 means 40 ticks: after 39 ticks the repeat is still cancelled, after the 40th
        // it passes, and a different text is not held back.
        server.tick(39);
        assertTrue(server.chat(admin, "hi"));
        server.tick(1);
        assertFalse(server.chat(admin, "hi"));
        assertFalse(server.chat(admin, "ho"));
    }

    @Test
    public void accountGuardRefusesANameFromAnotherAddressThanItsFirst() throws Exception {
        startWithAdmin(null);
        toggle(admin, 16);

        server.quit(join("Alex", "127.0.0.3"));
        assertNull(join("Alex", "127.0.0.4"));
        assertTrue(said("Alex", "login refused: §cThis account is protected: your IP does not match."));
        assertNotNull(join("Alex", "127.0.0.3"));

        // Logins run on several threads at once; each name keeps its first address.
        InetAddress first = InetAddress.getByName("127.0.0.3"), other = InetAddress.getByName("127.0.0.4");
        // Four threads each log in 10000 distinct names from the first address, thread t taking
        // P(t*10000) to P(t*10000+9999). If a record were lost, that name's later login from the
        // other address would not be kicked.
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            int from = t * 10000;
            threads.add(new Thread(() -> {
                for (int i = from; i < from + 10000; i++) server.callEvent(new AsyncPlayerPreLoginEvent("P" + i, first));
            }));
        }
        for (Thread thread : threads) thread.start();
        for (Thread thread : threads) thread.join();
        for (int i = 0; i < 40000; i++)
            assertEquals("P" + i, Result.KICK_OTHER, server.callEvent(new AsyncPlayerPreLoginEvent("P" + i, other)).getLoginResult());
    }

    @Test
    public void antiBotRefusesALoginFromAnAddressSeen1To99TicksBefore() throws Exception {
        startWithAdmin(null);
        // While AntiBot is off, a second login from the same address one tick later is allowed.
        join("Alex", "127.0.0.5");
        server.tick(1);
        assertNotNull("off", join("Bob", "127.0.0.5"));

        toggle(admin, 17);
        // Carl, Dan and Eve log in at the same tick T, and Fred repeats Eve's address within T and
        // still gets in.
        join("Carl", "127.0.0.6");
        join("Dan", "127.0.0.7");
        join("Eve", "127.0.0.8");
        assertNotNull("same tick", join("Fred", "127.0.0.8"));
        server.tick(1);
        // At T+1 Carl's address is refused, at T+99 Dan's is refused, and at T+100 Eve's is free
        // again, which gives the window of 1 to 99 ticks.
        assertNull(join("Gus", "127.0.0.6"));
        assertTrue(said("Gus", "login refused: §cToo many logins from your IP, try again in a few seconds."));
        server.tick(98);
        assertNull(join("Hal", "127.0.0.7"));
        server.tick(1);
        assertNotNull(join("Ian", "127.0.0.8"));
    }

    @Test
    public void tabCompletionsAreEmptiedWhileAntiTabIsOn() throws Exception {
        startWithAdmin(null);
        StandinPlayer alex = join("Alex", "127.0.0.3");
        assertEquals(Arrays.asList("Admin", "Alex"), server.tab(alex, "hello A"));

        toggle(admin, 12);
        server.tick(5);
        assertEquals(Collections.emptyList(), server.tab(alex, "hello A"));
        // Turning AntiTab off again brings the completions back.
        toggle(admin, 12);
        assertEquals(Arrays.asList("Admin", "Alex"), server.tab(alex, "hello A"));
    }
}
