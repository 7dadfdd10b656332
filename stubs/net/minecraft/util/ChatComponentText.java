// Stands in for Minecraft's plain chat line.
package net.minecraft.util;

public class ChatComponentText
{
    private final String text;

    public ChatComponentText(String text) { this.text = text; }
    public String getText() { return text; }
}
