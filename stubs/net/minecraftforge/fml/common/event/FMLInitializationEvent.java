// Stands in for Forge's main start-up event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent
{
}
