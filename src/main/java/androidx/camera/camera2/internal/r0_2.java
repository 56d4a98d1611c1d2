package androidx.camera.camera2.internal;

/**
 * The app's shared string and hash helpers (the shrinker placed them in this package): joins of
 * text pieces for log lines, messages and toString(), and one step of a data class hashCode.
 */
public final class r0_2 {

    private r0_2() {
    }

    /** One hashCode step: (acc + hash of value) * multiplier. */
    public static int b(float value, int acc, int multiplier) {
        return (acc + Float.hashCode(value)) * multiplier;
    }

    /** prefix + value + suffix */
    public static String f(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + value */
    public static String g(Object value, String prefix) {
        return prefix + value;
    }

    /** first + second */
    public static String i(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** first + second + value1 + third + value2 + last */
    public static String j(String first, String second, Object value1, Object value2, String last) {
        return first + value1 + second + value2 + last;
    }

    /** first + middle + last */
    public static String k(Object first, Object middle, Object last) {
        return String.valueOf(first) + middle + last;
    }

    /** prefix + value */
    public static String o(Object value, String prefix) {
        return prefix + value;
    }

    /** Appends value, then suffix, and returns the builder's text. */
    public static String q(StringBuilder builder, String suffix, float value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
