// Stands in for Minecraft's local player.
package net.minecraft.client.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerCapabilities;

public class EntityPlayerSP extends Entity
{
    public boolean sleeping;
    public boolean spectator;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

    public boolean func_70608_bn() { return sleeping; }
    /**
     * Plain flag here; Minecraft checks the game mode.
     */
    public boolean func_175149_v() { return spectator; }
}
