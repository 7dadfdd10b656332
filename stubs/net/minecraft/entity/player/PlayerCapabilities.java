// Stands in for Minecraft's player capabilities; field_75100_b is "flying".
package net.minecraft.entity.player;

public class PlayerCapabilities
{
    public boolean field_75100_b;
}
