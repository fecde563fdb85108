package com.galdara.lethalweaponry.util;

import com.galdara.lethalweaponry.LethalWeaponry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the newest version from the update address (system property lethalweaponry.updateUrl) on a background
 * thread and logs whether an update is out. A failed read is logged, never thrown.
 */
public class UpdateChecker {
    public static final String URL_PROPERTY = "lethalweaponry.updateUrl";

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
            if (latest.isEmpty() || latest.equals(LethalWeaponry.VERSION)) {
                System.out.println("[LethalWeaponry] Up to date (" + LethalWeaponry.VERSION + ")");
            } else {
                System.out.println("[LethalWeaponry] Update available: " + latest + " (current " + LethalWeaponry.VERSION + ")");
            }
        } catch (Exception e) {
            System.out.println("[LethalWeaponry] Update check failed: " + e);
        }
    }
}
