// Stand-in (stubs/) for LWJGL 2.9.3's mouse, as the host's device layer: position, buttons and an event queue a run fills.
// Coordinates are display pixels with y up, as LWJGL gives them.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;

public class Mouse {
    private static final Deque<int[]> queue = new ArrayDeque<>();
    private static final boolean[] buttons = new boolean[3];
    private static int[] current;
    private static int x, y, dx, dy;
    private static boolean grabbed;

    public static boolean next() { current = queue.poll(); return current != null; }
    public static int getEventButton() { return current[0]; }
    public static boolean getEventButtonState() { return current[1] != 0; }
    public static int getEventX() { return current[2]; }
    public static int getEventY() { return current[3]; }
    public static int getX() { return x; }
    public static int getY() { return y; }
    public static int getDX() { int d = dx; dx = 0; return d; }
    public static int getDY() { int d = dy; dy = 0; return d; }
    public static boolean isButtonDown(int button) { return buttons[button]; }
    public static void setGrabbed(boolean grab) { grabbed = grab; }
    public static boolean isGrabbed() { return grabbed; }

    /** Host side: a button pressed (state true) or released at a point. */
    public static void button(int button, boolean state, int px, int py) {
        buttons[button] = state;
        x = px; y = py;
        queue.add(new int[] {button, state ? 1 : 0, px, py});
    }

    /** Host side: the pointer moved to a point (a drag when a button is held). */
    public static void move(int px, int py) {
        dx += px - x; dy += py - y;
        x = px; y = py;
        queue.add(new int[] {-1, 0, px, py});
    }
}
