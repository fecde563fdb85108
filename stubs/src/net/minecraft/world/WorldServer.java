// Stand-in (stubs/) for Minecraft 1.12.2: the server world; particles it spawns are sent to the client's world.
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;

public class WorldServer extends World {
    public WorldServer() { super(false); }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... params) {
        particlesSpawned.add(type);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71441_e != null) {
            for (int i = 0; i < count; i++) mc.field_71441_e.func_175688_a(type, x, y, z, xOffset, yOffset, zOffset, params);
        }
    }

    /** Runs the task now: the host runs the server and its network on one thread. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return null;
    }
}
