/*
 * Drives the TorteRa mod through the stub host: the class setup registers it on the event bus
 * once, and before each test start() reloads its settings from a fresh temporary file, installs a
 * new world, default game settings and a sneaking player. Tests then post camera events or run
 * /tortera chat lines. Camera results are read back from the translation the GlStateManager stub
 * keeps, and chat output is gathered in CHAT. Settings live in the static STATE, so start() must
 * run preInit before each test for them to begin at defaults.
 */
package dev.tortera;

import static dev.tortera.TorteRa.STATE;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import org.junit.*;

public class TorteRaTest
{
    private static final Minecraft MC = Minecraft.func_71410_x();
    /**
     * Chat lines in the order they were sent; cleared in start() and again by runSaved.
     */
    private static final List<String> CHAT = new ArrayList<>();
    /**
     * Config path inside a temporary directory made once for the class; the file itself is deleted
     * and rewritten per test.
     */
    private static File file;
    private static EntityPlayerSP player;

    @BeforeClass
    public static void init() throws IOException
    {
        file = new File(Files.createTempDirectory("tortera").toFile(), "tortera.cfg");
        // The bus keeps every registration, so the mod is initialised once.
        new TorteRa().init(new FMLInitializationEvent());
    }

    @Before
    public void start()
    {
        // With no file, preInit starts from defaults and writes them back, as the first test
        // checks.
        file.delete();
        new TorteRa().preInit(new FMLPreInitializationEvent(file));
        // A new world object restarts the animation (see bypassesPauseAndNewWorld), so frames from
        // an earlier test don't carry over.
        MC.field_71441_e = new WorldClient();
        MC.field_71474_y = new GameSettings();
        MC.paused = false;
        // The player is also the render view entity; any other view entity makes the mod stand
        // aside (bypass case 8).
        MC.renderViewEntity = player = MC.field_71439_g = new EntityPlayerSP();
        player.sneaking = true;
        CHAT.clear();
    }

    private static void run(String line)
    {
        // The sender adds each chat line's text to CHAT, errors included.
        ClientCommandHandler.instance.run(message -> CHAT.add(message.getText()), line);
    }

    /** Runs a line, then reloads the file: both must print the same settings. */
    private static void runSaved(String line)
    {
        CHAT.clear();
        run(line);
        run("/tortera reload");
        // The first line is what the command printed, the last what reload printed after reading
        // the file back; equal lines mean the change reached the file.
        assertEquals(CHAT.get(0), CHAT.get(CHAT.size() - 1));
    }

    /** Frames 110 ms apart hit the 0.1 s cap: at speed 0.4 each closes 64% of the gap. */
    private static double frame(float pitch) throws InterruptedException
    {
        Thread.sleep(110L);
        // Posts for the render view entity with partial ticks 0, the given pitch and roll 0, then
        // reads the y the listener left in the translation.
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(MC.func_175606_aa(), 0.0D, pitch, 0.0F));
        return GlStateManager.translation[1];
    }

    @Test
    public void settingsAreBoundedAndWrittenBackAtStart() throws IOException
    {
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains("crouchEyeHeight=1.22"));
        // 9 lies above the crouch height cap and NaN is not a usable speed.
        Files.write(file.toPath(), "camera.crouchEyeHeight=9\ncamera.transitionSpeed=NaN\n".getBytes());
        new TorteRa().preInit(new FMLPreInitializationEvent(file));
        // 9 is clamped to 5.0 and NaN falls back to the default 0.4.
        assertTrue(STATE.crouchHeight == 5.0F && STATE.speed == 0.4F);
        String saved = new String(Files.readAllBytes(file.toPath()));
        assertTrue(saved, saved.contains("crouchEyeHeight=5.0") && saved.contains("transitionSpeed=0.4"));
    }

    @Test
    public void crouchingLowersTheCameraSmoothlyAndStandingRaisesIt() throws Exception
    {
        // The first frame starts at the eye, giving 0; the gap is 1.62 standing eye minus 1.22,
        // 0.4, so the next frame moves 0.64 × 0.4 = 0.256.
        assertEquals(0.0D, frame(0), 0.0D);
        assertEquals(0.256D, frame(0), 1.0E-5D);
        player.sneaking = false;
        // Standing aims at 0, so 0.256 keeps 36%: 0.256 × 0.36 = 0.09216.
        assertEquals(0.09216D, frame(0), 1.0E-5D);
        player.sneaking = true;
        // 0.09216 + 0.64 × (0.4 − 0.09216) ≈ 0.28918, split by pitch 30° into y = cos 30° and z =
        // sin 30° = 0.5 of it.
        assertEquals(0.28918D * Math.cos(Math.PI / 6.0D), frame(30), 1.0E-5D);
        assertEquals(0.28918D * 0.5D, GlStateManager.translation[2], 1.0E-5D);
    }

    @Test
    public void switchesAndResetAreSaved()
    {
        runSaved("/tortera off");
        assertFalse(STATE.enabled);
        runSaved("/tortera on");
        assertTrue(STATE.enabled);
        runSaved("/tortera toggle");
        runSaved("/tortera thirdperson");
        runSaved("/tortera speed 0.1");
        // Toggle turned enabled off and thirdperson turned third person off.
        assertFalse(STATE.enabled || STATE.thirdPerson);
        runSaved("/tortera reset");
        // Reset restores defaults; depth 0.4000 is 1.62 minus 1.22.
        assertEquals("TorteRa: ON | depth 0.4000 | eye height 1.22 | speed 0.4 | third person ON", CHAT.get(0));
    }

    @Test
    public void numbersAreSetWithinTheirBoundsAndSaved()
    {
        runSaved("/tortera height -3.38");
        // −3.38 is 1.62 minus 5, so depth becomes 5.
        assertEquals(-3.38F, STATE.crouchHeight, 0.0F);
        runSaved("/tortera depth 0.5");
        runSaved("/tortera speed 0.05");
        // Depth 0.5 sets eye height to 1.62 − 0.5 = 1.12; speed 0.05 replaced the earlier 0.1.
        assertEquals("TorteRa: ON | depth 0.5000 | eye height 1.12 | speed 0.05 | third person ON", CHAT.get(0));
    }

    @Test
    public void reloadTakesEditedValues() throws IOException
    {
        Files.write(file.toPath(), "camera.crouchEyeHeight=2.5\ncamera.enabled=false\n".getBytes());
        // The file was edited behind the mod, so only reload can bring these values in.
        run("/tortera reload");
        assertTrue(STATE.crouchHeight == 2.5F && !STATE.enabled);
    }

    @Test
    public void statusAndBareCommandPrintWithoutSaving()
    {
        file.delete();
        run("/tortera status");
        run("/tortera");
        // Status prints two lines; the bare command prints the same two plus a usage line.
        assertEquals(5, CHAT.size());
        assertTrue(CHAT.get(1).startsWith("TorteRa 1.0.0 camera event: "));
        assertEquals(CHAT.subList(0, 2), CHAT.subList(2, 4));
        assertTrue(CHAT.get(4).startsWith("/tortera [on|off"));
        assertFalse(file.exists());
    }

    @Test
    public void tabCompletesOnlyTheFirstArgument()
    {
        // Both options starting with t come back, in the command's own order.
        assertEquals(Arrays.asList("toggle", "thirdperson"), ClientCommandHandler.instance.complete(null, "/tortera t"));
        // The trailing space leaves an empty second word, which gets no completion.
        assertNull(ClientCommandHandler.instance.complete(null, "/tortera speed "));
    }

    @Test
    public void bypassesPauseAndNewWorld() throws Exception
    {
        frame(0);
        // Indices 0 to 8 cover every case in bypass().
        for (int bypass = 0; bypass < 9; bypass++) {
            // Each pass starts from 0 after the previous restart, so one frame reaches 0.256.
            assertEquals(0.256D, frame(0), 1.0E-5D);
            bypass(bypass, true);
            assertEquals(0.0D, frame(0), 0.0D);
            bypass(bypass, false);
            // The animation restarts from the eye height.
            assertEquals(0.0D, frame(0), 0.0D);
        }
        // Leaves the animation at 0.256 for the pause check.
        frame(0);
        // A pause freezes the animation and a new world restarts it.
        MC.paused = true;
        assertEquals(0.256D, frame(0), 1.0E-5D);
        MC.paused = false;
        // 0.256 + 0.64 × (0.4 − 0.256) = 0.34816.
        assertEquals(0.34816D, frame(0), 1.0E-5D);
        MC.field_71441_e = new WorldClient();
        assertEquals(0.0D, frame(0), 0.0D);
    }

    /**
     * Sets one condition under which the mod leaves the camera alone; on = true applies it. Case 7
     * needs the third-person setting off and a view other than 0 (first person).
     */
    private static void bypass(int bypass, boolean on)
    {
        switch (bypass) {
            case 0: STATE.enabled = !on; break;
            case 1: player.field_71075_bZ.field_75100_b = on; break;
            case 2: player.riding = on; break;
            case 3: player.sleeping = on; break;
            case 4: player.spectator = on; break;
            case 5: player.alive = !on; break;
            case 6: MC.field_71474_y.field_74325_U = on; break;
            case 7: STATE.thirdPerson = !on; MC.field_71474_y.field_74320_O = on ? 1 : 0; break;
            default: MC.renderViewEntity = on ? new Entity() : player;
        }
    }

    @Test
    public void refusedCommandsChangeNothing()
    {
        file.delete();
        // "speed x" and "speed NaN" aren't usable numbers, "height" lacks a value, "on 1" has an
        // extra word and "fly" is no subcommand.
        for (String line : new String[] {"height 5.1", "depth -1", "speed x", "speed NaN", "height", "on 1", "fly"}) {
            run("/tortera " + line);
        }
        // One error line each, and no settings line.
        assertEquals(7, CHAT.size());
        assertFalse(CHAT.toString(), CHAT.toString().contains("TorteRa:"));
        assertFalse(file.exists());
        // Every setting still has its default.
        assertTrue(STATE.enabled && STATE.thirdPerson && STATE.speed == 0.4F && STATE.crouchHeight == 1.22F);
    }

    @Test
    public void animationSnapsOntoItsTargetAndRollTurnsTheOffset()
    {
        CrouchAnimation animation = new CrouchAnimation();
        animation.reset(1.0E-6F);
        // A gap of 1e-6 ends exactly on the target in one 0.01 s step instead of shrinking.
        assertEquals(0.0F, animation.advance(0.0F, 0.4F, 0.01D), 0.0F);
        // An offset of 1 at pitch 0 and roll 90 turns fully onto −x.
        assertArrayEquals(new double[] {-1.0D, 0.0D, 0.0D}, CameraOffset.calculate(1.0D, 0.0F, 90.0F), 1.0E-9D);
    }
}
