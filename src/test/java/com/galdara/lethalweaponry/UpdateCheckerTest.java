/*
 * Checks the update checker's console messages against a small HTTP server on the loopback
 * address, whose reply the test changes between runs, and then against a port where nothing
 * answers. runCheck points the checker at a URL through a system property, captures System.out
 * during the check and returns what was printed. The assertions read only that text, so they
 * depend on the message wording.
 */
package com.galdara.lethalweaponry;

import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.util.UpdateChecker;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The update check against a server on this machine, and against an address nothing answers. */
public class UpdateCheckerTest {

    /**
     * The property is set before check() so the checker reads the given URL. Output goes to the
     * buffer until join returns or 10 seconds pass. The finally block puts the real System.out
     * back even if the check throws.
     */
    private static String runCheck(String url) throws Exception {
        System.setProperty(UpdateChecker.URL_PROPERTY, url);
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            UpdateChecker.check().join(10000);
        } finally {
            System.setOut(original);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The body the handler sends. It is set before each runCheck and read by the handler when a
     * request arrives.
     */
    static String reply;

    @Test
    public void onlyANewerVersionIsAnnouncedANonVersionIsUnreadableAndAFailedReadIsLogged() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.txt", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt";
        try {
            // Two of the replies end in a newline and two do not, so both forms are tried. r1.0b11
            // and r1.0 must count as newer than the mod's version, while r1.0b9 and the version
            // itself must not.
            reply = "r1.0b11\n";
            assertTrue(runCheck(url).contains("Update available: r1.0b11"));
            reply = "r1.0\n";
            assertTrue(runCheck(url).contains("Update available: r1.0"));
            for (String older : new String[] {"r1.0b9", LethalWeaponry.VERSION}) {
                reply = older;
                assertTrue(older, runCheck(url).contains("Up to date"));
            }
            // An HTML page is not a version string, so it must produce the unreadable-reply
            // message.
            reply = "<html><body>Not here</body></html>";
            assertTrue(runCheck(url).contains("unreadable reply"));
        } finally {
            server.stop(0);
        }
        // Runs after the server has stopped. The class comment takes port 1 on loopback to have no
        // listener, so the request fails and the failure must be printed.
        String failed = runCheck("http://127.0.0.1:1/version.txt");
        assertTrue(failed, failed.contains("Update check failed"));
    }
}
