/*
 * Client-only mod entry point that loads configuration at pre-init, registers the camera handler
 * and chat command at init, and lowers the view on each camera setup event. The nested state
 * object holds both the persisted settings and the animation tracking. cameraHeight animates
 * toward either the crouch height or the entity's own eye height, and the handler turns the
 * difference from the normal eye height into a view translation. The configuration must be
 * assigned before load or save runs, which preInit ensures.
 */
package dev.tortera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod(modid = TorteRa.ID, name = "TorteRa", version = "1.0.0", useMetadata = true,
     clientSideOnly = true, acceptedMinecraftVersions = "[1.8.9]", acceptableRemoteVersions = "*")
public final class TorteRa
{
    public static final String ID = "tortera";

    /** Default crouched eye height and transition speed. */
    public static final float DEFAULT_HEIGHT = 1.22F;
    public static final float DEFAULT_SPEED = 0.4F;

    /**
     * Single shared instance read by the event handler and changed by ShiftCommand, whose public
     * field writes take effect on the next frame.
     */
    public static final TorteRaState STATE = new TorteRaState();

    /** Configuration and animation state shared by the camera handler and the command. */
    public static final class TorteRaState
    {
        private Configuration config;
        private final CrouchAnimation animation = new CrouchAnimation();
        private Entity tracked;
        /**
         * Held only for identity comparison against the current world.
         */
        private Object world;
        /**
         * Zero means no frame has been timed yet, and clear resets it to that.
         */
        private long lastFrameNanos;
        /** Time of the latest camera event, reported by the diagnostic. */
        public long lastCameraEvent;
        /**
         * Normal eye height minus the animated height, positive while the view is dipped.
         */
        public float lastOffset;

        public boolean enabled = true;
        public float crouchHeight = DEFAULT_HEIGHT;
        public float speed = DEFAULT_SPEED;
        public boolean thirdPerson = true;

        public String diagnostic()
        {
            // Reports active only if an event arrived within the last two seconds, and zero means
            // no event was ever received.
            boolean recentEvent = lastCameraEvent != 0L && System.nanoTime() - lastCameraEvent < 2_000_000_000L;
            return "TorteRa 1.0.0 camera event: " + (recentEvent ? "ACTIVE" : "NOT RECEIVED")
                + " | effect " + (eligible(Minecraft.func_71410_x(), Minecraft.func_71410_x().func_175606_aa()) ? "eligible" : "bypassed (check enabled, flight, riding or camera mode)")
                + " | last offset " + lastOffset;
        }

        public void load()
        {
            config.load();
            enabled = config.getBoolean("enabled", "camera", true, "Enable smooth modern crouching.");

            crouchHeight = config.getFloat("crouchEyeHeight", "camera", DEFAULT_HEIGHT, -3.38F, 5.0F,
                "Crouched camera height in blocks. Tuned default: 1.22 (0.40-block dip).");
            speed = config.getFloat("transitionSpeed", "camera", DEFAULT_SPEED, 0.05F, 1.0F, "Fraction of remaining distance covered each tick. Default: 0.4.");
            thirdPerson = config.getBoolean("thirdPerson", "camera", true, "Also lower the third-person camera pivot.");

            // Rejects non-finite values before they reach the animation or the saved file.
            if (!Float.isFinite(crouchHeight)) crouchHeight = DEFAULT_HEIGHT;
            if (!Float.isFinite(speed)) speed = DEFAULT_SPEED;
            // Writing back normalises the file to the loaded values, and clear then restarts the
            // animation under the new settings.
            save();
            clear();
        }

        public void save()
        {
            // Each get registers the property with its default if it is absent, and set then
            // overwrites it with the current field.
            config.get("camera", "enabled", true).set(enabled);
            config.get("camera", "crouchEyeHeight", DEFAULT_HEIGHT).set(crouchHeight);
            config.get("camera", "transitionSpeed", DEFAULT_SPEED).set(speed);
            config.get("camera", "thirdPerson", true).set(thirdPerson);
            config.save();
        }

        public void clear()
        {
            // Forgetting the tracked entity makes the next eligible cameraHeight call reset the
            // animation to the current eye height instead of resuming from a stale value.
            tracked = null;
            world = null;
            lastFrameNanos = 0L;
        }

        private boolean eligible(Minecraft mc, Entity entity)
        {
            // All conditions must hold: enabled, a world present, the viewed entity being the
            // local player and passing its checks, several player and settings flags being off,
            // and a camera mode other than 0 allowed only when thirdPerson is set.
            return enabled
                && mc.field_71441_e != null
                && entity != null
                && entity == mc.field_71439_g
                && entity.func_70089_S()
                && !mc.field_71439_g.func_70608_bn()
                && !entity.func_70115_ae()
                && !mc.field_71439_g.func_175149_v()
                && !mc.field_71439_g.field_71075_bZ.field_75100_b
                && !mc.field_71474_y.field_74325_U
                && (thirdPerson || mc.field_71474_y.field_74320_O == 0);
        }

        private float target(Entity entity)
        {
            // When func_70093_af is true the configured crouch height is the target, and otherwise
            // the entity's own eye height is.
            return entity.func_70093_af() ? crouchHeight : entity.func_70047_e();
        }

        public float cameraHeight(Entity entity, float partialTicks)
        {
            Minecraft mc = Minecraft.func_71410_x();
            if (!eligible(mc, entity)) {
                // An ineligible frame returns the plain eye height and drops tracking, so the next
                // eligible frame starts from rest.
                clear();
                return entity.func_70047_e();
            }

            long now = System.nanoTime();
            // A new entity or world resets the animation and the clock together, so the first
            // frame sees zero elapsed time.
            if (tracked != entity || world != mc.field_71441_e) {
                tracked = entity;
                world = mc.field_71441_e;
                animation.reset(entity.func_70047_e());
                lastFrameNanos = now;
            }
            double elapsed = (now - lastFrameNanos) / 1_000_000_000.0D;
            lastFrameNanos = now;
            // When func_147113_T is true, an elapsed time of 0 freezes the animation, while the
            // clock above still advances so that resuming does not jump.
            return animation.advance(target(entity), speed, mc.func_147113_T() ? 0.0D : elapsed);
        }
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        STATE.config = new Configuration(event.getSuggestedConfigurationFile());
        // config must be set first because load dereferences it.
        STATE.load();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Registering this instance is what routes camera setup events to the camera method.
        MinecraftForge.EVENT_BUS.register(this);
        ClientCommandHandler.instance.func_71560_a(new ShiftCommand());
    }

    /** Runs at the lowest priority and lowers the camera by the animated eye-height difference. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void camera(EntityViewRenderEvent.CameraSetup event)
    {
        // The timestamp is taken before the eligibility check, so the diagnostic reports events
        // even while the effect is bypassed.
        STATE.lastCameraEvent = System.nanoTime();
        float height = STATE.cameraHeight(event.entity, (float) event.renderPartialTicks);
        // Example: an eye height of 1.62 animated to 1.22 gives an offset of 0.40, and at zero
        // pitch and roll CameraOffset yields (0, 0.40, 0).
        STATE.lastOffset = event.entity.func_70047_e() - height;
        // Shift the view by the eye-height difference, rotated into view space.
        double[] offset = CameraOffset.calculate(STATE.lastOffset, event.pitch, event.roll);
        GlStateManager.func_179137_b(offset[0], offset[1], offset[2]);
    }
}
