package com.galdara.lethalweaponry.util;

import com.galdara.lethalweaponry.LethalWeaponry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the newest version from the update address (system property lethalweaponry.updateUrl) on a background
 * thread and logs whether a newer version is out. A failed read is logged, never thrown.
 */
public class UpdateChecker {
    public static final String URL_PROPERTY = "lethalweaponry.updateUrl";
    private static final Pattern VERSION = Pattern.compile("r(\\d+)\\.(\\d+)(?:b(\\d+))?");

    public static Thread check() {
        Thread thread = new Thread(UpdateChecker::run, "LethalWeaponry update check");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void run() {
        String address = System.getProperty(URL_PROPERTY, "");
        if (address.isEmpty()) {
            System.out.println("[LethalWeaponry] No update address set; update check skipped");
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            String latest;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
                latest = reader.readLine();
            }
            latest = latest == null ? "" : latest.trim();
            long[] remote = parse(latest);
            if (remote == null) {
                System.out.println("[LethalWeaponry] Update check: unreadable reply (no version)");
            } else if (compare(remote, parse(LethalWeaponry.VERSION)) <= 0) {
                System.out.println("[LethalWeaponry] Up to date (" + LethalWeaponry.VERSION + ")");
            } else {
                System.out.println("[LethalWeaponry] Update available: " + latest + " (current " + LethalWeaponry.VERSION + ")");
            }
        } catch (Exception e) {
            System.out.println("[LethalWeaponry] Update check failed: " + e);
        }
    }

    /** A version such as r1.0b10 as major, minor and beta; a release without a beta comes after its betas. Null if it is none. */
    private static long[] parse(String version) {
        Matcher m = VERSION.matcher(version);
        if (!m.matches()) return null;
        return new long[] {Long.parseLong(m.group(1)), Long.parseLong(m.group(2)), m.group(3) == null ? Long.MAX_VALUE : Long.parseLong(m.group(3))};
    }

    private static int compare(long[] a, long[] b) {
        for (int i = 0; i < a.length; i++) if (a[i] != b[i]) return Long.compare(a[i], b[i]);
        return 0;
    }
}
