/*
 * Tries to create the LWJGL display once, when the class is first initialised, and only if a
 * system property opts in. If creation fails in certain ways, it retries with a fixed 800x600
 * mode.
 */
package com.galdara.lethalweaponry.client;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class DisplayFallback {
    static {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case.
        // Otherwise loading the class does nothing.
        if (Boolean.getBoolean("lethalweaponry.display.fallback")) {
            try {
                Display.create();
            } catch (LWJGLException e) {
                // && binds tighter than ||, so a message match alone or an array-bounds cause
                // alone picks the shorter log line.
                if (e.getMessage() != null && e.getMessage().contains("No modes available") || e.getCause() instanceof ArrayIndexOutOfBoundsException) {
                    System.err.println("[DisplayFallback] LWJGL failed to get modes, forcing 800x600...");
                } else {
                    System.err.println("[DisplayFallback] LWJGL failed to get modes, forcing 800x600... Error: " + e);
                }
                // A second failure is only printed, so the display may stay uncreated.
                try {
                    Display.setDisplayMode(new DisplayMode(800, 600));
                    Display.create();
                } catch (LWJGLException ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                // Other exceptions get the retry only when an array-bounds exception is the
                // exception itself or its direct cause.
                if (e instanceof ArrayIndexOutOfBoundsException || (e.getCause() instanceof ArrayIndexOutOfBoundsException)) {
                    System.err.println("[DisplayFallback] Array bounds exception during Display init, forcing 800x600...");
                    try {
                        Display.setDisplayMode(new DisplayMode(800, 600));
                        Display.create();
                    } catch (LWJGLException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    e.printStackTrace();
                }
            }
        }
    }
}
