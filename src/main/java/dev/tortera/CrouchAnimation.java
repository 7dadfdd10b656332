/*
 * Eases a stored height toward a target independently of frame rate, with the elapsed time clamped
 * to the range 0 to 0.1 seconds.
 */
package dev.tortera;

public final class CrouchAnimation
{
    private float current;

    public void reset(float height)
    {
        current = height;
    }

    public float advance(float target, float speed, double elapsedSeconds)
    {
        double clampedSeconds = Math.max(0.0D, Math.min(0.1D, elapsedSeconds));
        // Example: speed 0.4 over 0.05 s gives 1 - 0.6^1 = 0.4 of the remaining gap.
        double alpha = clampedSeconds == 0.0D ? 0.0D : 1.0D - Math.pow(1.0D - speed, clampedSeconds * 20.0D);
        current += (target - current) * alpha;
        if (Math.abs(target - current) < 1.0E-5F) {
            current = target;
        }
        return current;
    }
}
