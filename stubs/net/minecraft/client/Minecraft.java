// Stands in for Minecraft's game client, as plain state.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();

    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GameSettings field_71474_y = new GameSettings();
    public Entity renderViewEntity;
    public boolean paused;

    public static Minecraft func_71410_x() { return INSTANCE; }
    public Entity func_175606_aa() { return renderViewEntity; }
    /**
     * Returns a set field; Minecraft instead derives this from game state.
     */
    public boolean func_147113_T() { return paused; }
}
