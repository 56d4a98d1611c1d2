package androidx.compose.animation;

/**
 * The app's hashCode steps for data classes (the shrinker placed them in this package): each adds
 * one field's hash to the running value and multiplies by the given factor; and the end of a
 * lowered composable when that matched no branch.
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

    /**
     * A when over an enum that matched none of its branches, as lowered Compose code ends it: the
     * branch's empty replace group ({@code key}), then the exception for the caller to throw.
     */
    public static kotlin.NoWhenBranchMatchedException t(androidx.compose.runtime.Composer composer, int key) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new kotlin.NoWhenBranchMatchedException();
    }
}
