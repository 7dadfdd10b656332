// Stands in for Forge's listener priorities.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority
{
    NORMAL, LOWEST
}
