package androidx.compose.animation;

/**
 * The app's hashCode steps for data classes (the shrinker placed them in this package): each adds
 * one field's hash to the running value and multiplies by the given factor.
 */
public final class c_2 {

    private c_2() {
    }

    /** (acc + hash of value) * multiplier */
    public static int d(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** (acc + hash of value) * multiplier; a null value hashes to 0. */
    public static int g(int acc, int multiplier, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (acc + hash of value) * multiplier */
    public static int h(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
