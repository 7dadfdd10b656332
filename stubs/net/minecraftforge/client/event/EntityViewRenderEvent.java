// Stands in for Forge's camera events.
package net.minecraftforge.client.event;

import net.minecraft.entity.Entity;

public class EntityViewRenderEvent
{
    public final Entity entity;
    public final double renderPartialTicks;

    public EntityViewRenderEvent(Entity entity, double renderPartialTicks)
    {
        this.entity = entity;
        this.renderPartialTicks = renderPartialTicks;
    }

    /**
     * Has no yaw field, unlike Forge's CameraSetup.
     */
    public static class CameraSetup extends EntityViewRenderEvent
    {
        public float pitch;
        public float roll;

        public CameraSetup(Entity entity, double renderPartialTicks, float pitch, float roll)
        {
            super(entity, renderPartialTicks);
            this.pitch = pitch;
            this.roll = roll;
        }
    }
}
