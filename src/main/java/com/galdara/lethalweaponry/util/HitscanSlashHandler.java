/*
 * Collects living entities inside cubes stepped along the player's view and damages them as the
 * player. It then knocks back the ones the damage landed on and returns them. With debug mode on,
 * it also queues one box covering the whole sweep.
 */
package com.galdara.lethalweaponry.util;

import com.galdara.lethalweaponry.client.render.DebugBoxManager;
import com.galdara.lethalweaponry.config.ClientConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

/**
 * An instant slash: every living entity inside boxes stepped along the player's view is hit; those it damaged are returned.
 */
public class HitscanSlashHandler {

    public static List<EntityLivingBase> executeSlash(EntityPlayer player, double range, double width, double step,
            float damage, float knockback, int maxTargets) {
        List<EntityLivingBase> hit = new ArrayList<>();
        Vec3d eye = player.func_174824_e(1.0F);
        Vec3d look = player.func_70040_Z();
        // Each cube is width on a side, centred on a point of the view line.
        double half = width / 2.0;

        // Cube centres sit at step, 2×step, and so on up to range; for example, range 3 with step
        // 1 gives centres 1, 2 and 3 blocks from the eye.
        for (double d = step; d <= range; d += step) {
            double cx = eye.field_72450_a + look.field_72450_a * d;
            double cy = eye.field_72448_b + look.field_72448_b * d;
            double cz = eye.field_72449_c + look.field_72449_c * d;
            AxisAlignedBB box = new AxisAlignedBB(cx - half, cy - half, cz - half, cx + half, cy + half, cz + half);
            for (EntityLivingBase e : player.field_70170_p.func_72872_a(EntityLivingBase.class, box)) {
                // A negative maxTargets means no limit. The break only leaves the current cube's
                // list, so later cubes are still scanned but add nothing.
                if (maxTargets >= 0 && hit.size() >= maxTargets) break;
                // Overlapping cubes find the same entity again, and contains keeps each one at
                // most once. The player, dead entities and the player's own tamed animals are
                // skipped.
                if (e == player || e.field_70128_L || hit.contains(e)) continue;
                if (e instanceof EntityTameable && ((EntityTameable) e).func_70902_q() == player) continue;
                hit.add(e);
            }
        }

        // attackEntityFrom returns false when the hit does not land, for example during hurt
        // immunity. Those entities leave the list before knockback and are not returned.
        hit.removeIf(e -> !e.func_70097_a(DamageSource.func_76365_a(player), damage));
        for (EntityLivingBase e : hit) {
            if (knockback > 0) {
                // Yaw is turned into radians by 0.017453292 (pi/180). Passing sin and -cos of the
                // yaw pushes the target in the direction the player faces.
                e.func_70653_a(player, knockback, MathHelper.func_76126_a(player.field_70177_z * 0.017453292F),
                        -MathHelper.func_76134_b(player.field_70177_z * 0.017453292F));
            }
        }

        // The debug box runs from the first cube centre to the range point, grown by half the
        // width on every side. It is red if anything was damaged, green otherwise, and 40 is
        // passed as its duration.
        if (ClientConfig.debugModeEnabled) {
            Vec3d start = eye.func_72441_c(look.field_72450_a * step, look.field_72448_b * step, look.field_72449_c * step);
            Vec3d end = eye.func_72441_c(look.field_72450_a * range, look.field_72448_b * range, look.field_72449_c * range);
            AxisAlignedBB whole = new AxisAlignedBB(start.field_72450_a, start.field_72448_b, start.field_72449_c,
                    end.field_72450_a, end.field_72448_b, end.field_72449_c).func_186662_g(half);
            DebugBoxManager.addBox(whole, hit.isEmpty() ? 0x00FF00 : 0xFF0000, 40);
        }
        // Only entities the damage landed on are returned, in the order they were first found.
        return hit;
    }
}
