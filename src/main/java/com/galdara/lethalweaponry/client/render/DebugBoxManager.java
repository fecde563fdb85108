/*
 * Keeps a static, lock-guarded list of boxes, each with a colour and a tick lifetime. addBox
 * appends a box, tick counts every box down and drops the expired ones, and getBoxes returns a
 * copy that callers can loop over without holding the lock.
 */
package com.galdara.lethalweaponry.client.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.util.math.AxisAlignedBB;

public class DebugBoxManager {
    public static class DebugBox {
        public AxisAlignedBB aabb;
        public int color;
        public int ticksRemaining;

        public DebugBox(AxisAlignedBB aabb, int color, int ticksRemaining) {
            this.aabb = aabb;
            this.color = color;
            this.ticksRemaining = ticksRemaining;
        }
    }

    private static final List<DebugBox> boxes = new ArrayList<>();

    /**
     * A duration of zero or less still adds the box, and the next tick removes it.
     */
    public static void addBox(AxisAlignedBB aabb, int color, int durationTicks) {
        synchronized (boxes) {
            boxes.add(new DebugBox(aabb, color, durationTicks));
        }
    }

    public static void tick() {
        synchronized (boxes) {
            Iterator<DebugBox> it = boxes.iterator();
            while (it.hasNext()) {
                DebugBox box = it.next();
                // Countdown example: a box added with 3 becomes 2, then 1, then 0, so it is
                // removed on the third tick call.
                box.ticksRemaining--;
                if (box.ticksRemaining <= 0) {
                    it.remove();
                }
            }
        }
    }

    public static List<DebugBox> getBoxes() {
        synchronized (boxes) {
            // Returns a copy, so later adds or removals do not change a list a caller is already
            // iterating.
            return new ArrayList<>(boxes);
        }
    }
}
