/*
 * Sets minRatio to 0.3 when bit 0 of mode is set, and to 0.8 otherwise.
 */
package evcharging.ui;

public final class MinimumRatio {
    public final float minRatio;

    public MinimumRatio(int mode) {
        float resolvedRatio = (mode & 1) != 0 ? 0.3f : 0.8f;
        this.minRatio = resolvedRatio;

        // Both possible values lie within 0 to 1, so this check passes for every mode.
        boolean valid = (0.0f <= resolvedRatio) && (resolvedRatio <= 1.0f);
        if (!valid) {
            throw new IllegalArgumentException("min ratio must be between 0.0 and 1.0");
        }
    }
}
