// Stand-in (stubs/) for Forge 1.12.2: camera events of the render loop.
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityViewRenderEvent extends Event {
    private final EntityRenderer renderer;
    private final Entity entity;
    private final double renderPartialTicks;
    public EntityViewRenderEvent(EntityRenderer renderer, Entity entity, double partialTicks) { this.renderer = renderer; this.entity = entity; this.renderPartialTicks = partialTicks; }
    public EntityRenderer getRenderer() { return renderer; }
    public Entity getEntity() { return entity; }
    public double getRenderPartialTicks() { return renderPartialTicks; }

    /**
     * Has no yaw, pitch or roll, which Forge's CameraSetup lets listeners read and set.
     */
    public static class CameraSetup extends EntityViewRenderEvent {
        public CameraSetup(EntityRenderer renderer, Entity entity, double partialTicks) { super(renderer, entity, partialTicks); }
    }
}
