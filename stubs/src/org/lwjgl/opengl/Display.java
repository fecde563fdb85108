// Stand-in (stubs/) for LWJGL 2.9.3: the game window, which the host's device layer does not have (a device).
package org.lwjgl.opengl;

import org.lwjgl.LWJGLException;

public class Display {
    private static DisplayMode mode = new DisplayMode(854, 480);
    private static boolean created;

    public static void create() throws LWJGLException { created = true; }
    public static void setDisplayMode(DisplayMode displayMode) throws LWJGLException { mode = displayMode; }
    public static DisplayMode getDisplayMode() { return mode; }
    public static boolean isCreated() { return created; }
}
