package dev.tortera;

public final class CameraOffset
{
    private CameraOffset() {}

    /** Rotates a vertical eye-height delta into view space using the camera pitch and roll; returns X, Y and Z. */
    public static double[] calculate(double delta, float pitchDegrees, float rollDegrees)
    {
        // With zero pitch and roll the result is (0, delta, 0), a plain vertical shift.
        double pitch = Math.toRadians(pitchDegrees);
        double roll = Math.toRadians(rollDegrees);
        return new double[] {
            -Math.sin(roll) * Math.cos(pitch) * delta,
            Math.cos(roll) * Math.cos(pitch) * delta,
            Math.sin(pitch) * delta
        };
    }
}
