/*
 * Maps animation time to 1 - e^(-time/amplitude)·cos(frequency·time), which starts at 0 when time
 * is 0.
 */
package cricket.digital.media2022.fast.liveline.cricketline;

import android.view.animation.Interpolator;

/**
 * A damped oscillation around the end value: it swings with the given frequency, the swing
 * shrinking with the amplitude as the time constant, and settles at 1.
 */
public class ShakeInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public ShakeInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Example: amplitude 0.2, frequency 20 and time 0.1 give 1 - 0.607 × cos 2 = 1 - 0.607 ×
        // (-0.416), about 1.25, which overshoots the end value.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
