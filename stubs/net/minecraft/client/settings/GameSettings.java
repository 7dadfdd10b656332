// Stands in for Minecraft's settings: debug camera, camera view (0 first person).
package net.minecraft.client.settings;

public class GameSettings
{
    public boolean field_74325_U;
    public int field_74320_O;
}
