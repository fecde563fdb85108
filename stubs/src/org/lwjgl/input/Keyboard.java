// Stand-in (stubs/) for LWJGL 2.9.3's keyboard, as the host's device layer: key states and an event queue a run fills.
package org.lwjgl.input;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_BACK = 14, KEY_RETURN = 28, KEY_LCONTROL = 29, KEY_LSHIFT = 42, KEY_RSHIFT = 54,
            KEY_R = 19, KEY_A = 30, KEY_S = 31, KEY_D = 32, KEY_W = 17, KEY_SPACE = 57, KEY_RCONTROL = 157;

    private static final Set<Integer> down = new HashSet<>();
    private static final Deque<int[]> queue = new ArrayDeque<>();
    private static int[] current;

    public static boolean isKeyDown(int key) { return down.contains(key); }
    public static boolean next() { current = queue.poll(); return current != null; }
    /**
     * Throws once next() has returned false; LWJGL keeps the last event instead.
     */
    public static int getEventKey() { return current[0]; }
    public static char getEventCharacter() { return (char) current[1]; }
    public static boolean getEventKeyState() { return current[2] != 0; }

    /** Host side: a key pressed or released, queued as an event. */
    public static void press(int key, char character, boolean state) {
        if (state) down.add(key); else down.remove(key);
        queue.add(new int[] {key, character, state ? 1 : 0});
    }

    /** Host side: a key held down, with no event. */
    public static void setKeyDown(int key, boolean state) { if (state) down.add(key); else down.remove(key); }
}
