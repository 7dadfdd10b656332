// Stands in for Forge's mark on an event listener method.
package net.minecraftforge.fml.common.eventhandler;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface SubscribeEvent
{
    EventPriority priority() default EventPriority.NORMAL;
}
