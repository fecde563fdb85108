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

    @Test
    public void newerVersionIsLoggedAndAFailedReadIsLoggedNotThrown() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version.txt", exchange -> {
            byte[] body = "r1.0b11\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        try {
            String log = runCheck("http://127.0.0.1:" + server.getAddress().getPort() + "/version.txt");
            assertTrue(log, log.contains("Update available: r1.0b11"));
        } finally {
            server.stop(0);
        }
        String failed = runCheck("http://127.0.0.1:1/version.txt");
        assertTrue(failed, failed.contains("Update check failed"));
    }
}
