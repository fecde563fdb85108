// Stand-in (stubs/) for Minecraft 1.12.2: the server world; particles it spawns are sent to the client's world, and a mod
// entity it spawns gets a client copy there, removed when the entity is.
package net.minecraft.world;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class WorldServer extends World {
    private final Map<Entity, Entity> clientCopies = new HashMap<>();

    public WorldServer() { super(false); }

    @Override
    public boolean func_72838_d(Entity entity) {
        super.func_72838_d(entity);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71441_e != null && EntityRegistry.ENTITIES.containsValue(entity.getClass())) {
            clientCopies.put(entity, EntityRegistry.spawnClientCopy(entity, mc.field_71441_e));
        }
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        clientCopies.entrySet().removeIf(e -> {
            if (!e.getKey().field_70128_L) return false;
            e.getValue().func_70106_y();
            return true;
        });
    }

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
