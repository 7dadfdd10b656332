// Stands in for Minecraft's renderer: it keeps the latest translation.
package net.minecraft.client.renderer;

public class GlStateManager
{
    public static double[] translation = new double[3];

    public static void func_179137_b(double x, double y, double z)
    {
        translation = new double[] {x, y, z};
    }
}
