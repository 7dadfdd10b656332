// Stands in for Forge's mod marks.
package net.minecraftforge.fml.common;

/**
 * Has no runtime retention, unlike Forge's Mod, so reflection can't see it.
 */
public @interface Mod
{
    String modid();
    String name();
    String version();
    boolean useMetadata();
    boolean clientSideOnly();
    String acceptedMinecraftVersions();
    String acceptableRemoteVersions();

    @interface EventHandler
    {
    }
}
