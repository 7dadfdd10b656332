// Stands in for Minecraft's entity, as plain state.
package net.minecraft.entity;

public class Entity
{
    public boolean alive = true;
    public boolean riding;
    public boolean sneaking;
    public float eyeHeight = 1.62F;

    public boolean func_70089_S() { return alive; }
    public boolean func_70115_ae() { return riding; }
    public boolean func_70093_af() { return sneaking; }
    /**
     * Fixed height, unlike Minecraft's player, whose eye drops while sneaking.
     */
    public float func_70047_e() { return eyeHeight; }
}
