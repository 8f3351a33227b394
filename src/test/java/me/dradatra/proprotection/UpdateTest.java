/*
 * Points the update check at a local HTTP server and checks what is announced. A version that
 * differs from the plugin's is printed on the console at start and sent at join to players with
 * proprotection.updates. The same version, a reply longer than seven characters, or a failed
 * connection announces nothing, and the failed connection prints an error line instead.
 */
package me.dradatra.proprotection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class UpdateTest extends ServerTest {

    private HttpServer updates;

    /**
     * Starts the plugin with the update check pointed at a server on this machine that answers
     * the given version.
     */
    private void startAnswering(String version) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the config URL;
        // the reply is the version followed by a newline.
        updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        updates.createContext("/", exchange -> {
            byte[] body = (version + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        updates.start();
        start("CheckUpdates: true\nCheckUpdatesURL: http://127.0.0.1:" + updates.getAddress().getPort() + "/\n");
    }

    @After
    public void stopUpdates() {
        if (updates != null) updates.stop(0);
    }

    @Test
    public void aDifferentVersionIsAnnouncedOnTheConsoleAndToPermittedPlayersAtJoin() throws Exception {
        startAnswering("1.1");

        assertTrue(server.log.contains("[console] §aThere's an update §e(1.1) §afor §eProProtection §aplugin!"));
        join("Admin", "127.0.0.2", "proprotection.updates");
        join("Alex", "127.0.0.3");
        assertTrue(said("Admin", "There's an update §e(1.1)"));
        assertFalse(said("Alex", "There's an update"));
    }

    @Test
    public void theSameVersionOrAReplyOfMoreThanSevenCharactersAnnouncesNothing() throws Exception {
        // 1.0 equals the plugin's version, and 1.0-build7 has ten characters, more than seven.
        // Each round starts a new server and stops its HTTP server before the next round.
        for (String reply : new String[] {"1.0", "1.0-build7"}) {
            startAnswering(reply);
            join("Admin", "127.0.0.2", "*");
            assertFalse(reply, said("console", "There's an update"));
            assertFalse(reply, said("Admin", "There's an update"));
            stopUpdates();
        }
    }

    @Test
    public void aFailedLookupPrintsItsErrorAndJoinsAnnounceNothing() throws Exception {
        int closedPort;
        // A socket bound to port 0 and then closed leaves a port with nothing listening, so the
        // lookup fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        start("CheckUpdates: true\nCheckUpdatesURL: http://127.0.0.1:" + closedPort + "/\n");

        assertTrue(server.log.contains("[console] §cThere was an error while checking for plugin updates"));
        join("Admin", "127.0.0.2", "*");
        assertFalse(said("Admin", "There's an update"));
    }
}
