// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: nested scissor clips (a renderer: it only keeps the stack, which must balance).
package com.galdara.x4ui.client.gui.utils;

import java.util.ArrayDeque;
import java.util.Deque;

public class ScissorHelper {
    private static final Deque<int[]> STACK = new ArrayDeque<>();
    public static void pushScissor(int x, int y, int width, int height) { STACK.push(new int[] {x, y, width, height}); }
    public static void popScissor() { if (STACK.isEmpty()) throw new IllegalStateException("Scissor stack underflow"); STACK.pop(); }
    public static int depth() { return STACK.size(); }
}
