package util;

/** Argument checks of the image holders: a missing reference or a false condition is refused. */
public final class Objects2 {
    private Objects2() {
    }

    /** The reference itself; throws NullPointerException when it is null. */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
