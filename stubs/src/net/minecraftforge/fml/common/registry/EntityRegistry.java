// Stand-in (stubs/) for Forge 1.12.2: mod entity registration, and the client copy that a spawned mod entity gets.
package net.minecraftforge.fml.common.registry;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityRegistry {
    public static final Map<ResourceLocation, Class<? extends Entity>> ENTITIES = new LinkedHashMap<>();

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> entityClass, String entityName, int id, Object mod,
            int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (ENTITIES.containsKey(name)) throw new IllegalArgumentException("Entity " + name + " is already registered");
        ENTITIES.put(name, entityClass);
    }

    /**
     * Forge's spawn message: the client's copy is made with the (World) constructor at the entity's place and angles, with
     * its id and the spawn data it writes; the motion is what the tracker's first velocity update gives it.
     */
    public static Entity spawnClientCopy(Entity entity, World client) {
        try {
            Entity copy = entity.getClass().getConstructor(World.class).newInstance(client);
            copy.func_145769_d(entity.func_145782_y());
            copy.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
            copy.field_70159_w = entity.field_70159_w;
            copy.field_70181_x = entity.field_70181_x;
            copy.field_70179_y = entity.field_70179_y;
            if (entity instanceof IEntityAdditionalSpawnData) {
                ByteBuf buf = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(buf);
                ((IEntityAdditionalSpawnData) copy).readSpawnData(buf);
            }
            client.func_72838_d(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
