// Does the host's part: loads the mod as Forge does and drives it from typed lines.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

import dev.tortera.TorteRa;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public final class ExampleHost
{
    public static void main(String[] args) throws Exception
    {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP();
        mc.renderViewEntity = mc.field_71439_g;

        TorteRa mod = new TorteRa();
        mod.preInit(new FMLPreInitializationEvent(new File(args.length > 0 ? args[0] : "config", "tortera.cfg")));
        mod.init(new FMLInitializationEvent());

        ICommandSender chat = message -> System.out.println(message.getText());
        float pitch = 0.0F;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            if (line.endsWith("\t")) {
                List<String> options = ClientCommandHandler.instance.complete(chat, line.substring(0, line.length() - 1));
                System.out.println(options == null ? "" : String.join(" ", options));
            } else if (line.startsWith("/")) {
                ClientCommandHandler.instance.run(chat, line);
            } else if (line.matches("sneak|stand")) {
                mc.field_71439_g.sneaking = line.equals("sneak");
            } else if (line.matches("look -?[0-9.]+")) {
                pitch = Float.parseFloat(words[1]);
            } else if (line.matches("frames [0-9]+")) {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    Thread.sleep(50L);
                    // Frames come 50 ms apart with partial tick 0, where the game renders at its
                    // own frame rate with a partial tick between 0 and 1.
                    MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(mc.field_71439_g, 0.0D, pitch, 0.0F));
                    double[] t = GlStateManager.translation;
                    // Adding zero prints -0.0 as 0.0.
                    System.out.println(String.format(Locale.ROOT, "frame: translate %.4f %.4f %.4f", t[0] + 0.0D, t[1] + 0.0D, t[2] + 0.0D));
                }
            }
        }
    }
}
