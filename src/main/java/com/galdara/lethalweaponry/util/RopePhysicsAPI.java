package com.galdara.lethalweaponry.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.Vec3d;

/**
 * Points of a hanging rope between two ends.
 */
public class RopePhysicsAPI {

    /** segments + 1 points from start to end, sagging by slack at the middle (a parabola). */
    public static List<Vec3d> calculateRopeCurve(Vec3d start, Vec3d end, int segments, float slack) {
        List<Vec3d> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            double t = (double) i / segments;
            double sag = 4.0 * slack * t * (1.0 - t);
            points.add(new Vec3d(
                    start.field_72450_a + (end.field_72450_a - start.field_72450_a) * t,
                    start.field_72448_b + (end.field_72448_b - start.field_72448_b) * t - sag,
                    start.field_72449_c + (end.field_72449_c - start.field_72449_c) * t));
        }
        return points;
    }
}
