package okio;

/**
 * The app's text helpers (the shrinker placed them in this package): the error-code suffix shown
 * after error messages, and a StringBuilder started with two text pieces around a number.
 */
public final class a_2 {

    private a_2() {
    }

    /** The error code as a message's strings take it: their own text brackets it ("(fejl %1$s)"). */
    public static String d(int code) {
        return String.valueOf(code);
    }

    /** What an encoder that can't encode the value throws: the value's type is named. */
    public static RuntimeException c(Object value) {
        return new UnsupportedOperationException(
                "No encoder for " + (value == null ? "null" : value.getClass().getName()));
    }

    /** A builder holding prefix + value + separator, for the caller to go on appending. */
    public static StringBuilder g(String prefix, String separator, double value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(separator);
        return builder;
    }

    /** Appends before + value + after to the builder, as a data class's toString goes on. */
    public static void n(StringBuilder builder, String before, double value, String after) {
        builder.append(before);
        builder.append(value);
        builder.append(after);
    }

    /**
     * Puts the text of [resId] into [field]. The first argument is the application's companion the
     * callers pass for its context; the text is read through the same application's context.
     */
    public static void l(Object application, int resId, androidx.databinding.ObservableField<String> field) {
        field.set(app.bindings.AppContext.getContext().getString(resId));
    }
}
