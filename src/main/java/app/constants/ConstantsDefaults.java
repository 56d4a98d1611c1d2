package app.constants;

/**
 * The companion of {@link AppConstants}: a single instance, which every access to
 * {@code AppConstants.Companion} yields.
 */
public final class ConstantsDefaults {
    public static final ConstantsDefaults INSTANCE = new ConstantsDefaults();

    private ConstantsDefaults() {
    }
}
