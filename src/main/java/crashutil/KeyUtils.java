package crashutil;

/** Key and value clean-up for crash-report metadata. */
public final class KeyUtils {
    private KeyUtils() {}

    /** The value trimmed and cut to at most {@code maxLength} characters; null stays null. */
    public static String sanitize(int maxLength, String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
